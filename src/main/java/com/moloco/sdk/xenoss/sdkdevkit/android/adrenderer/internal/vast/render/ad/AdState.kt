package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearState

/**
 * Represents the current state of the ad playback, including both linear ad and companion ads.
 *
 * @param linearState State of the linear ad.
 * @param companionState State of the companion ad, can be `null` if not present.
 * @param adVastTrackerState State of the VAST tracker.
 * @param currentAdPart A nullable Boolean flag indicating which part of the ad is currently displayed.
 */
internal class AdState(
    val linearState: LinearState,
    val companionState: CompanionState?,
    val adVastTrackerState: AdVastTrackerState,
    val currentAdPart: Boolean? = null,
)
