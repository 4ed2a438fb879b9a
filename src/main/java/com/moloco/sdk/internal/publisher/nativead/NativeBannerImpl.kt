/*
 * Presents a native ad as a banner view by wrapping a BannerImpl and forwarding loading, the show
 * listener, visibility and loaded state to it. The constructor builds the wrapped banner with two
 * factories. One creates the ad through BaseVastAd.createAd, using the view provider and link
 * handler from NativeParams. The other turns a VastAdShowListener into a NativeAdShowListener. The
 * wrapped banner is added as a full-size child in init, and destroy tears it down before removing
 * it from this view.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.app.Activity

import com.moloco.sdk.internal.publisher.BannerImpl
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

import kotlinx.coroutines.flow.StateFlow

@SuppressLint("ViewConstructor")
internal class NativeBannerImpl(
    activity: Activity,
    appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    customUserEventBuilderService: CustomUserEventBuilderService,
    placementName: String,
    verifyBannerVisible: Boolean,
    nativeParams: NativeParams,
) : NativeBanner(activity) {
    /**
     * Assigned once in init. The property-reference delegates below read this field when the
     * object is built, which works only because they are declared after the init block; moving
     * them above it would read the field before it is assigned.
     */
    private val bannerImpl: BannerImpl<NativeAdShowListener>
    /**
     * Copied from nativeParams at construction, so it stays fixed for the banner's whole life.
     */
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements =
        nativeParams.nativeAdOrtbRequestRequirements

    init {
        bannerImpl = BannerImpl(
            activity,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            placementName,
            verifyBannerVisible,
            { activity: Activity, appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker, placementName: String ->
                BaseVastAd.createAd(
                    activity = activity,
                    appLifecycleTrackerService = appLifecycleTrackerService,
                    placementName = placementName,
                    nativeAdViewProvider = nativeParams.nativeAdViewProvider,
                    externalLinkHandler = nativeParams.externalLinkHandler,
                )
            },
            { vastAdShowListener: VastAdShowListener ->
                createNativeBannerAdShowListener(vastAdShowListener)
            },
        )
        // The wrapped banner fills this view
        addView(bannerImpl, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Passes the bid response JSON and the optional listener unchanged to the wrapped banner.
     */
    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        bannerImpl.load(bidResponseJson, listener)
    }

    override var adShowListener: BannerAdShowListener? by bannerImpl::adShowListener

    /**
     * The wrapped banner is destroyed first and only then detached from this view.
     */
    override fun destroy() {
        bannerImpl.destroy()
        removeView(bannerImpl)
    }

    override val isViewShown: StateFlow<Boolean> by bannerImpl::isViewShown

    override val isLoaded: Boolean by bannerImpl::isLoaded

    /**
     * Bundles what the ad factory and the requirements property need, so the constructor takes one
     * argument for all three.
     */
    internal class NativeParams(
        val nativeAdViewProvider: NativeAdViewProvider,
        val externalLinkHandler: ExternalLinkHandler,
        val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
    )
}
