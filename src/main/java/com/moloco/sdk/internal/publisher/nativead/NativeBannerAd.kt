/*
 * Presents a native banner by hosting a BannerAdView that fills this view, delegating loading,
 * show state, listener access and destruction to it. The inner view is built with a
 * NativeAdFactory, so each load renders through a native renderer assembled from nativeParams.
 * Load timing is shared with the AdCreateLoadTimeoutManager through createAdObjectStartTime, and
 * the ORTB requirements come straight from nativeParams.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.ViewGroup
import com.moloco.sdk.internal.bidtoken.BidTokenGenerator
import com.moloco.sdk.internal.publisher.AdCreateLoadTimeoutManager
import com.moloco.sdk.internal.publisher.AdViewBridge
import com.moloco.sdk.internal.publisher.BannerAdView
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.service_locator.adRendererLazy
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlOpener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import kotlinx.coroutines.flow.StateFlow

internal class NativeBannerAd(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    preload: Boolean,
    nativeParams: NativeAdParams,
    viewVisibilityTracker: BidTokenGenerator,
    externalLinkHandler: UrlOpener,
    persistentHttpRequest: PersistentHttpRequest,
    private val loadTimeoutManager: AdCreateLoadTimeoutManager,
) : NativeBanner(context),
    AdViewBridge {

    /**
     * The inner view is created during construction and attached right away in apply, so the
     * banner already has its child before any load call. The renderer defaults carry a null audio
     * manager.
     */
    private val adView = BannerAdView(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        adUnitId = adUnitId,
        preload = preload,
        externalLinkHandler = externalLinkHandler,
        adFactory = com.moloco.sdk.internal.publisher.nativead.NativeAdFactory(
            params = nativeParams,
            visibilityTracker = viewVisibilityTracker,
            httpRequest = persistentHttpRequest,
        ),
        showListenerFactory = ::createNativeBannerAdShowListener,
        adRendererDefaults = AdRendererDefaults(
            context = context,
            audioManager = null,
        ),
        loadTimeoutManager = loadTimeoutManager,
        adRendererService = adRendererLazy.value,
    ).apply {
        // this@NativeBannerAd is needed because inside apply the receiver is the BannerAdView
        // itself. The child is sized to match the parent in both dimensions.
        this@NativeBannerAd.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Delegated property: reads and writes go straight to adView's adShowListener, so only one
     * listener slot exists.
     */
    override var adShowListener: BannerAdShowListener? by adView::adShowListener

    override fun isViewShown(): StateFlow<Boolean> = adView.isViewShown()

    /**
     * Reports only the loaded flag of adView's current state.
     */
    override fun isLoaded(): Boolean = adView.state.loaded

    override fun load(bidResponseJson: String, adLoadListener: AdLoad.Listener?) {
        adView.load(bidResponseJson = bidResponseJson, adLoadListener = adLoadListener)
    }

    /**
     * Destroys the inner view before detaching it, which leaves this banner with no child.
     */
    override fun destroy() {
        adView.destroy()
        removeView(adView)
    }

    /**
     * Reads and writes pass through to loadTimeoutManager, so the start time is stored in one
     * place.
     */
    override var createAdObjectStartTime: Long by loadTimeoutManager::createAdObjectStartTime

    @Suppress("ktlint:standard:backing-property-naming")
    private val _requirements: NativeAdOrtbRequestRequirements.Requirements = nativeParams.requirements

    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
        get() = _requirements
}
