/*
 * Exposes an internal fullscreen ad as a public rewarded interstitial ad, passing load, destroy
 * and the loaded check straight to it. Each show call wraps the publisher's listener in a tracking
 * listener, then in an adapter that adds reward and video-start callbacks. That same adapter is
 * set as the VAST completion listener before the wrapped ad's show starts.
 */
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.CreativeType
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class RewardedInterstitialAdImpl(
    fullscreenAd: com.moloco.sdk.internal.publisher.FullscreenAd<in RewardedInterstitialAdShowListener>,
    private val appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    internal val placementName: String
) : RewardedInterstitialAd, com.moloco.sdk.publisher.FullscreenAd<RewardedInterstitialAdShowListener> {

    /**
     * The unchecked cast narrows the `in`-projected type so the adapter can be passed to show. It
     * holds only while the wrapped ad accepts RewardedInterstitialAdShowListener instances.
     */
    private val fullscreenAd = fullscreenAd as com.moloco.sdk.internal.publisher.FullscreenAd<RewardedInterstitialAdShowListener>

    override fun show(listener: RewardedInterstitialAdShowListener?) {
        // A new tracker is built on every show. SDK events and bUrl data are read through lambdas,
        // so their values are taken when the tracker calls them, not when show runs.
        val listenerTracker: RewardedInterstitialAdShowListener =
            RewardedInterstitialAdShowListenerTracker(
                originListener = listener,
                appLifecycleTrackerService = appLifecycleTrackerService,
                customUserEventBuilderService = customUserEventBuilderService,
                provideSdkEvents = { fullscreenAd.sdkEvents },
                provideBUrlData = { fullscreenAd.bUrlData }
            )
        val listener = createRewardedListenerFromInterstitialListener(
            listenerTracker = listenerTracker,
            isVast = fullscreenAd.creativeType == CreativeType.VAST
        )
        // This is set before show, so completion events from a VAST creative reach the same
        // adapter that receives the show callbacks.
        fullscreenAd.vastCompletionStatusListener = VastCompletionListener(
            listener = listener,
            ad = this
        )
        return fullscreenAd.show(listener)
    }

    override fun destroy() = fullscreenAd.destroy()

    override fun isLoaded(): Boolean = fullscreenAd.isLoaded

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        fullscreenAd.load(bidResponseJson, listener)
    }
}
