package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.BUrlTracker
import com.moloco.sdk.internal.SdkEventUrlTracker
import com.moloco.sdk.internal.ortb.model.SdkEvents
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

/**
 * Creates an [AdShowListener] that tracks events.
 */
internal fun AdShowListenerTracker(
    originListener: AdShowListener?,
    appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    customUserEventBuilderService: CustomUserEventBuilderService,
    provideSdkEvents: () -> SdkEvents,
    provideBUrlData: () -> BUrlData,
    sdkEventUrlTracker: SdkEventUrlTracker = SdkEventUrlTracker(),
    bUrlTracker: BUrlTracker = BUrlTracker(),
): AdShowListener =
    AdShowListenerTrackerImpl(
        originListener,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        provideSdkEvents,
        provideBUrlData,
        sdkEventUrlTracker,
        bUrlTracker,
    )
