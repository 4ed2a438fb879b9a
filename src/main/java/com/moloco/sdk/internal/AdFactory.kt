/*
 * Declares how each publisher ad format is built from an activity, an analytics lifecycle tracker
 * and a placement name. Every method returns a nullable result, so callers must handle null when a
 * placement cannot produce the requested format. Only the native-for-mediation method also takes
 * an audio service.
 */
package com.moloco.sdk.internal

import android.app.Activity
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.publisher.RewardedInterstitialAd

/**
 * Tablet banners, standard banners and MREC all return the same Banner type, so the format is set
 * by which method the caller picks, not by the returned type.
 */
internal interface AdFactory {
    fun createInterstitial(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): InterstitialAd?

    fun createRewardedInterstitial(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): RewardedInterstitialAd?

    fun createBannerTablet(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): Banner?

    fun createBanner(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): Banner?

    fun createMREC(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): Banner?

    fun createNativeBanner(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): NativeBanner?

    fun createNativeAdForMediation(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        audioService: AudioService,
        placementName: String,
    ): NativeAdForMediation?
}
