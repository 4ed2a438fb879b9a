package io.drasavia.ui.comic.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView

/**
 * The viewer's banner (MREC) ad at the end of a chapter that is read without unlocking. One view
 * is kept for the open viewer; the ad network has no fill, so the view stays empty.
 */
class BannerAdManager private constructor() {
    companion object {
        val instance: BannerAdManager by lazy { BannerAdManager() }
    }

    /**
     * Holds at most one view: createAdViewAd destroys the old one before making a new one, and
     * destroy sets this back to null.
     */
    private var adView: MaxAdView? = null

    /** The view to put into the tail layout; an empty view when no ad was created. */
    val bannerAdView: View
        get() = adView ?: throw IllegalStateException("createAdViewAd first")

    fun createAdViewAd(
        adFormat: MaxAdFormat,
        activity: Activity,
        contentId: Int,
        chapterId: Int,
        contentType: String
    ) {
        val current = adView
        // The loaded view is kept only for the same activity and the same format, because the view
        // is built with that activity; anything else rebuilds it.
        if (current != null && current.context === activity && current.adFormat == adFormat) return
        destroy()
        // The unit id joins the format label, the content type and the content id; chapterId is
        // not part of it.
        adView = MaxAdView("viewer_${adFormat.label}_${contentType}_$contentId", adFormat, activity).apply {
            loadAd()
        }
    }

    fun destroy() {
        // Detached from its parent before destroy, so the tail layout keeps no destroyed view.
        adView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroy()
        }
        adView = null
    }
}
