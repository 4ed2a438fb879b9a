/*
 * Delegates loading, load state and prepared assets to a NativeAdLoader built from the activity,
 * markup and scope, and answers clicks from the loader's ORTB response. A NativeAdTracker is built
 * on first use, once that response exists, and is then cached. Until then, impression and link
 * tracking do nothing. Asset clicks open the clicked asset's link, or else the ad-level link,
 * through the external link handler, and then track that link.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

import android.app.Activity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/**
 * Native ad implementation that extends NativeAd interface.
 * It is used to load and track native ads.
 *
 * @param activity Activity context for loading the ad.
 * @param adm Ad markup of the native ad.
 * @param scope CoroutineScope used by the ad loader.
 */
internal class NativeAdImpl(
    activity: Activity,
    adm: String,
    scope: CoroutineScope,
    private val externalLinkHandler: ExternalLinkHandler,
    private val impressionTrackingUrlTransformer: (String) -> String,
) : NativeAd {

    private val adLoader = NativeAdLoader(activity, adm, scope)
    private var tracker: NativeAdTracker? = null

    // Created lazily once the ORTB response is available.
    private fun getTracker(): NativeAdTracker? {
        // Returns the cached tracker if there is one. Otherwise it builds one only when the loader
        // has a response, and leaves tracker null if not, so a later call can try again.
        return tracker ?: run {
            val nativeOrtbResponse = adLoader.nativeOrtbResponse ?: return null
            NativeAdTracker(
                impressionTrackerUrls = nativeOrtbResponse.impressionTrackerUrls,
                eventTrackers = nativeOrtbResponse.eventTrackers,
                impressionTrackingUrlTransformer = impressionTrackingUrlTransformer,
            ).also { tracker = it }
        }
    }

    override fun trackImpression() {
        getTracker()?.trackImpressions()
    }

    override fun handleAssetClick(assetId: Int?): Boolean {
        // A null assetId, or an id with no non-failed asset or no link, falls back to the
        // response's top-level link.
        val targetLink: NativeOrtbResponse.Link? = assetId?.let { id ->
            adLoader.preparedNativeAssets?.allNonFailedAssets?.get(id)?.originAsset?.link
        } ?: adLoader.nativeOrtbResponse?.link

        if (targetLink == null) {
            return false
        }

        externalLinkHandler.invoke(targetLink.url)

        getTracker()?.trackLink(targetLink)
        return true
    }

    override fun handlePrivacyClick() {
        adLoader.nativeOrtbResponse?.privacyUrl?.also { externalLinkHandler.invoke(it) }
    }

    override val isLoaded: StateFlow<Boolean> by adLoader::isLoaded

    override val privacyButtonRequired: Boolean
        get() = adLoader.nativeOrtbResponse?.privacyUrl != null

    override val preparedAssets: PreparedNativeAssets? by adLoader::preparedNativeAssets

    override fun load(timeout: Duration, listener: AdLoad.Listener?) {
        adLoader.load(timeout, listener)
    }
}
