/*
 * Factory functions that assemble a rewarded interstitial ad and the listener chain it uses on
 * each show. RewardedInterstitialAd builds the internal fullscreen ad with the REWARDED format
 * type and a new PersistentHttpRequest, then wraps it in RewardedInterstitialAdImpl. The tracker
 * and adapter factories are called from that class's show method, with the tracker placed inside
 * the adapter.
 */
package com.moloco.sdk.internal.publisher

import android.app.Activity
import com.moloco.sdk.internal.BUrlTracker
import com.moloco.sdk.internal.SdkEventUrlTracker
import com.moloco.sdk.internal.ortb.model.SdkEvents
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

fun RewardedInterstitialAd(
    activity: Activity,
    appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    customUserEventBuilderService: CustomUserEventBuilderService,
    placementName: String,
    adDataHolder: com.moloco.sdk.internal.publisher.FullscreenAdDataHolder<RewardedInterstitialAdShowListener> = FullscreenAdDataHolder()
): RewardedInterstitialAd {
    val fullscreenAd = com.moloco.sdk.internal.publisher.FullscreenAd(
        activityContext = activity,
        adFormatType = AdFormatType.REWARDED,
        customUserEventBuilderService = customUserEventBuilderService,
        placementName = placementName,
        apiUrl = PersistentHttpRequest(),
        adShowListener = RewardedInterstitialAdNoOp,
        fullscreenAdDataHolder = adDataHolder
    )
    return RewardedInterstitialAdImpl(
        fullscreenAd = fullscreenAd,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        placementName = placementName
    )
}

/**
 * Each call creates its own SdkEventUrlTracker and BUrlTracker. originListener may be null, and
 * the tracker still receives every event.
 */
fun RewardedInterstitialAdShowListenerTracker(
    originListener: RewardedInterstitialAdShowListener?,
    appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    customUserEventBuilderService: CustomUserEventBuilderService,
    provideSdkEvents: () -> SdkEvents?,
    provideBUrlData: () -> BUrlData?
): RewardedInterstitialAdShowListener {
    return RewardedInterstitialAdShowListenerTrackerImpl(
        originListener = originListener,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        provideSdkEvents = provideSdkEvents,
        provideBUrlData = provideBUrlData,
        sdkEventUrlTracker = SdkEventUrlTracker(),
        bUrlTracker = BUrlTracker()
    )
}

/**
 * isVast controls whether the adapter also fires onRewardedVideoStarted right after a successful
 * show.
 */
internal fun createRewardedListenerFromInterstitialListener(
    listenerTracker: RewardedInterstitialAdShowListener,
    isVast: Boolean
) = RewardedListenerFromInterstitial(
    listenerTracker = listenerTracker,
    isVast = isVast
)
