/*
 * A native ad for mediation. load hands the bid response JSON to a loader, and for each accepted
 * bid the loader calls recreateWelvavikNativeAd, which releases the previous ad and builds a
 * NativeAdRenderer with its own main-thread scope. The asset getters read from that renderer's
 * data and return null until a renderer exists. getVideo builds a VAST controller and a
 * compose-backed NativeAdView once per renderer and caches them until release runs. Click and
 * impression handlers go to the renderer first and then to interactionListener and
 * adEventListener. destroy cancels the loader's scope, releases all per-ad state and drops the
 * listener.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import com.moloco.sdk.acm.ClientMetricsRecorder
import com.moloco.sdk.internal.ViewLifecycleOwnerSingleton
import com.moloco.sdk.internal.ViewLifecycleOwnerSingletonImpl
import com.moloco.sdk.internal.bidtoken.BidTokenGenerator
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsEvent
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsKey
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.publisher.AdCreateLoadTimeoutManager
import com.moloco.sdk.internal.publisher.AdLoadFactory
import com.moloco.sdk.internal.publisher.AdViewBridge
import com.moloco.sdk.internal.publisher.NativeAdMarkup
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextModel
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad as WelvavikAdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlOpener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.ComposeViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import helpers.AdAssetHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import listeners.NativeVideoSource

public class NativeAdForMediationImpl(
    private val context: Context,
    private val appLifecycleTrackerService: AppLifecycleTrackerService,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val audioService: AudioService,
    private val adUnitId: String,
    private val viewVisibilityTracker: BidTokenGenerator,
    private val externalLinkHandler: UrlOpener,
    private val persistentHttpRequest: PersistentHttpRequest,
    nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
    private val createLoadTimeoutManager: AdCreateLoadTimeoutManager,
    private val viewLifecycleOwnerSingleton: ViewLifecycleOwnerSingleton,
) : NativeAdForMediation, AdViewBridge {

    /**
     * This scope is given to the loader and is cancelled only in destroy, unlike adScope, which is
     * replaced for every bid.
     */
    private val mainScope = MainScope()

    /**
     * The timer starts when this object is built and is recorded on every load call. It is tagged
     * with the resolved ad format name in lower case.
     */
    private val createToLoadMetric = ClientMetricsRecorder.startTimerEvent(ClientMetricsEvent.CreateToLoad.eventName).apply {
        withTag(ClientMetricsKey.AdType.key, AdFormatResolver.resolve(nativeAdOrtbRequestRequirements).name.lowercase())
    }

    /**
     * Each bid the loader accepts goes through recreateWelvavikNativeAd, which replaces the current
     * renderer.
     */
    private val loader = AdLoadFactory.createAdLoader(
        mainScope = mainScope,
        calculateTimeout = createLoadTimeoutManager::calculateTimeout,
        adUnitId = adUnitId,
        recreateAd = (::recreateWelvavikNativeAd),
        adFormat = AdFormatResolver.resolve(nativeAdOrtbRequestRequirements)
    )

    override var interactionListener: NativeAdForMediation.InteractionListener? = null

    /**
     * The fields from here down belong to the current bid and are all cleared together by release.
     * Every asset getter reads from welvavikAd.
     */
    private var welvavikAd: NativeAdRenderer? = null
    private var adEventListener: NativeVideoSource? = null
    private var vastAdController: VastAdController? = null
    private var videoHolder: NativeAdView? = null
    private var bid: Bid? = null
    private var adLoader: NativeAdMarkup? = null
    private var adScope: CoroutineScope? = null

    /**
     * mainScope is cancelled before release, so the loader's scope is gone by the time the per-ad
     * state is torn down.
     */
    override fun destroy() {
        mainScope.cancel()
        release()
        interactionListener = null
    }

    /**
     * Every step is null-guarded, so calling this with no ad loaded, or calling it twice, has no
     * further effect.
     */
    private fun release() {
        videoHolder?.removeAllViews()

        // The composition is disposed before the view reference is dropped, so the content does
        // not outlive the holder.
        videoHolder?.composeView?.disposeComposition()
        videoHolder?.composeView = null
        videoHolder = null

        vastAdController?.destroy()
        vastAdController = null

        // This cancels the scope that was passed to the current renderer, which stops its
        // coroutines.
        adScope?.cancel()
        adScope = null

        welvavikAd = null
        adEventListener = null

        bid = null
        adLoader = null
    }

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        // The timer is recorded before delegating, so it measures the time from construction to
        // each load call.
        ClientMetricsRecorder.recordTimerEvent(createToLoadMetric)
        loader.load(bidResponseJson, listener)
    }

    override fun setCreateAdObjectStartTime(startTime: Long) {
        // The stored start time is read by the timeout manager, whose calculateTimeout the loader
        // uses.
        createLoadTimeoutManager.createAdObjectStartTime = startTime
    }

    private fun recreateWelvavikNativeAd(bid: Bid): WelvavikAdLoad {
        // Releasing first tears down the previous renderer's video view, controller and scope, so
        // the next getVideo call builds them again for this bid.
        release()
        // Each bid gets a fresh scope, so the next release cancels only this renderer's work.
        val scope = MainScope()
        adScope = scope
        this.bid = bid
        val ad = NativeAdRenderer(
            context = context,
            bid = bid,
            customUserEventBuilderService = customUserEventBuilderService,
            persistentHttpRequest = persistentHttpRequest,
            appLifecycleTrackerService = appLifecycleTrackerService,
            urlOpener = externalLinkHandler,
            scope = scope,
        )
        welvavikAd = ad
        return ad
    }

    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements = nativeAdOrtbRequestRequirements

    override val isLoaded: Boolean
        get() = loader.isLoaded

    override val title: String?
        get() = welvavikAd?.data?.assets?.let { io.ktor.util.pipeline.i_2.m(it) {} }?.text

    override val description: String?
        get() {
            // Returns null before any bid has been rendered or when the assets are missing.
            val assets = welvavikAd?.data?.assets ?: return null
            // Asset id 6 holds the description text.
            val textAsset = assets.texts[6]
            // Only the text of the built TextModel is returned.
            val textModel = textAsset?.let { TextModel(it.text, io.ktor.util.pipeline.i_2.a(it) {}) }
            return textModel?.text
        }

    override val iconUri: String?
        get() = welvavikAd?.data?.assets?.let { io.ktor.util.pipeline.i_2.h(it) {} }?.uri

    override val mainImageUri: String?
        get() = welvavikAd?.data?.assets?.let { AdAssetHelpers.findMainImage(it) {} }?.uri

    override val callToActionText: String?
        get() = welvavikAd?.data?.assets?.let { io.ktor.util.pipeline.i_2.b(it) {} }?.text

    override val rating: Float?
        get() = welvavikAd?.data?.assets?.let { io.ktor.util.pipeline.i_2.j(it) {} }?.rating

    override val sponsorText: String?
        get() = welvavikAd?.data?.assets?.let { io.ktor.util.pipeline.i_2.k(it) {} }?.text

    override fun getVideo(): View? {
        // The cached holder is returned until release clears it, so repeated calls share one
        // controller and one view.
        if (videoHolder != null) {
            return videoHolder
        }
        val ad = welvavikAd ?: return null
        val assets = ad.data.assets ?: return null
        // Asset id 3 holds the video.
        val videoAsset = assets.videos[3] ?: return null

        // The mute state comes from the music stream. When there is no AudioManager, the video
        // starts muted.
        val muted = audioService.audioManager?.isStreamMute(AudioManager.STREAM_MUSIC) ?: true
        val controller = AdAssetHelpers.createVastAdController(
            videoAsset.vast,
            externalLinkHandler,
            context,
            customUserEventBuilderService,
            muted,
            false,
            0,
            0,
            0,
            false,
            false,
        )
        // Stored so that release can destroy it.
        vastAdController = controller
        controller.start()


        val newView = NativeAdView(context)
        val vastView =
            ComposeViewFactory.createComposeView(
                context = context,
                content = {
                    VideoContent(
                        onClick = ::handleVideoViewClick,
                        vastAdController = controller,
                        viewVisibilityTracker = viewVisibilityTracker,
                    )
                }
            )
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        (viewLifecycleOwnerSingleton as ViewLifecycleOwnerSingletonImpl).attachToView(newView)
        // The compose view fills the holder and is kept in composeView so that release can dispose
        // of its composition.
        newView.addView(vastView, layoutParams)
        newView.composeView = vastView

        videoHolder = newView

        return videoHolder
    }

    private fun handleVideoViewClick() {
        // Video clicks report asset id 3, the same id that getVideo reads the video asset from.
        performClick(3)
    }

    override fun handleGeneralAdClick() {
        // A null asset id passes a click that is not tied to any asset.
        performClick(null)
    }

    override fun handleIconClick() {
        // Icon clicks report asset id 0.
        performClick(0)
    }

    override fun handleImpression() {
        // Both listeners are notified even when no renderer exists, because only the renderer call
        // is null-guarded.
        welvavikAd?.handleImpression()
        interactionListener?.onImpressionHandled()
        adEventListener?.onAdShowSuccess(createAdInfo(adUnitId))
    }

    override fun handleMainImageClick() {
        // Main image clicks report asset id 1.
        performClick(1)
    }

    internal fun performClick(assetId: Int?) {
        val renderer = welvavikAd
        val clickResult = renderer?.handleClick(assetId)
        // Listeners are notified only when the renderer returns true. A false result or a null
        // one, such as before any bid has loaded when welvavikAd is null, triggers nothing.
        if (clickResult == true) {
            interactionListener?.onGeneralClickHandled()
            adEventListener?.onAdClicked(createAdInfo(adUnitId))
        }
    }
}
