package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLifecycle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdViewContract
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CallCanceller

/**
 * Interface for video ad rendering orchestration.
 *
 */
internal interface VastRenderComponent : CallCanceller, AdLifecycle, AdViewContract
