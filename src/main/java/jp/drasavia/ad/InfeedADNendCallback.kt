/*
 * Renders a nend native video ad into an InfeedADView once the loader succeeds, and builds either
 * a video layout or a fallback image layout depending on the ad and on the placement type.
 * onSuccess first stores the video ad on adView and registers adView for interaction. It then
 * picks a layout by type and fills it from adView.videoAd when that holds video, or else from the
 * fallback native ad, which it keeps in adView.mNendAdNative. Each of the two stages swallows its
 * own exceptions, and adView is made visible afterwards in every case.
 */
package jp.drasavia.ad

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import jp.drasavia.R
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.utils.DisplayUtil
import net.nend.android.NendAdNative
import net.nend.android.NendAdNativeMediaView
import net.nend.android.NendAdNativeVideo
import net.nend.android.NendAdNativeVideoLoader

class InfeedADNendCallback(private val adView: InfeedADView, private val type: Int) : NendAdNativeVideoLoader.Callback {

    /**
     * On failure nothing is added and adView's visibility is left as it was; only onSuccess makes
     * it visible.
     */
    override fun onFailure(errorCode: Int) {}
    override fun onSuccess(ad: NendAdNativeVideo) {
        // Kept apart from the layout stage so that an exception here does not stop the layout from
        // being built.
        try {
            if (ad.hasVideo()) {
                // adView.videoAd is only assigned when the ad has video, and the later branches
                // read the field rather than ad.
                adView.videoAd = ad
                adView.videoAd!!.setMutePlayingFullscreen(true)
                // adView itself is the single view registered for interaction with the video ad.
                adView.videoAd!!.registerInteractionViews(object : ArrayList<View>() {
                    init {
                        add(adView)
                    }
                })
            }
        } catch (e: Exception) {
        }

        try {
            // Type 10 uses the article layout; types 3, 4 and 12 use a 16:9 box sized to the
            // screen; any other type adds nothing, but adView still becomes visible at the end.
            when (type) {
                10 -> {
                    val videoAdView = View.inflate(adView.context, R.layout.infeedad_nend_article, null)
                    val tvPr = videoAdView.findViewById<View>(R.id.ad_pr) as TextView
                    val tvTitle = videoAdView.findViewById<TextView>(R.id.ad_title)
                    val ratingBar = videoAdView.findViewById<RatingBar>(R.id.ad_rating)
                    val tvRatingCount = videoAdView.findViewById<TextView>(R.id.ad_rating_count)
                    val tvAction = videoAdView.findViewById<TextView>(R.id.ad_action)
                    val videoView = videoAdView.findViewById<NendAdNativeMediaView>(R.id.ad_video)
                    val imageAd = videoAdView.findViewById<View>(R.id.ad_image) as ImageView

                    adView.addView(videoAdView)

                    // With video, the PR label and the static image are hidden and the rating row
                    // is filled from the video ad; otherwise the video view and rating row are
                    // hidden and the fallback ad fills the layout.
                    if (adView.videoAd != null && adView.videoAd!!.hasVideo()) {
                        tvPr.visibility = View.GONE
                        imageAd.visibility = View.GONE

                        // Assumes the progress drawable is a LayerDrawable with at least three
                        // layers; any other drawable throws, the outer catch absorbs it, and the
                        // layout stays partly filled.
                        val layerDrawable = ratingBar.progressDrawable as LayerDrawable
                        // Layers 2 and 1 are tinted yellow and layer 0 is tinted with
                        // R.color.g_25, all with SRC_ATOP so only the shape's own pixels change.
                        layerDrawable.getDrawable(2).setColorFilter(
                                adView.resources.getColor(R.color.yellow), PorterDuff.Mode.SRC_ATOP)
                        layerDrawable.getDrawable(1).setColorFilter(
                                adView.resources.getColor(R.color.yellow), PorterDuff.Mode.SRC_ATOP)
                        layerDrawable.getDrawable(0).setColorFilter(
                                adView.resources.getColor(R.color.g_25), PorterDuff.Mode.SRC_ATOP)

                        tvTitle.text = adView.videoAd!!.titleText
                        ratingBar.rating = adView.videoAd!!.userRating.toFloat()
                        tvRatingCount.text = adView.videoAd!!.userRating.toString()
                        tvAction.text = adView.videoAd!!.callToActionText
                        videoView.setMedia(adView.videoAd!!)
                    } else {
                        videoView.visibility = View.GONE
                        ratingBar.visibility = View.GONE
                        tvRatingCount.visibility = View.GONE
                        // The fallback native ad is stored on adView so that it outlives this
                        // callback.
                        adView.mNendAdNative = ad.getFallbackAd()
                        tvPr.text = NendAdNative.AdvertisingExplicitly.SPONSORED.getText()
                        tvTitle.text = adView.mNendAdNative!!.titleText
                        tvAction.text = adView.mNendAdNative!!.actionText
                        // The image arrives asynchronously, so the text shows first; on a failed
                        // download the ImageView simply stays empty.
                        adView.mNendAdNative!!.downloadAdImage(object : NendAdNative.Callback {
                            override fun onSuccess(bitmap: Bitmap) {
                                imageAd.setImageBitmap(bitmap)
                            }

                            override fun onFailure(e: Exception) {
                            }
                        })
                        // Hands both the inflated layout and the PR label to the native ad.
                        adView.mNendAdNative!!.activate(videoAdView, tvPr)
                        adView.addView(videoAdView)
                    }
                }
                3, 4, 12 -> {
                    val activity = BaseActivity.getTopActivity()
                    // Uses the width helper when the top activity requests portrait, and the
                    // height helper for any other requested orientation.
                    val width = if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) DisplayUtil.getDiscplayWidth(
                            adView.context) else DisplayUtil.getDiscplayHeight(adView.context)
                    // Integer division runs first, so for example a width of 1080 gives 1080 / 16
                    // = 67, then 67 * 9 = 603 rather than 607.5.
                    val height = width / 16 * 9

                    if (adView.videoAd != null && adView.videoAd!!.hasVideo()) {
                        val rl = RelativeLayout.LayoutParams(width,
                                height)
                        val videoView = NendAdNativeMediaView(adView.context)
                        // The media view is centred and sized to the 16:9 box computed above.
                        rl.addRule(RelativeLayout.CENTER_IN_PARENT)
                        videoView.setMedia(adView.videoAd)
                        adView.addView(videoView, rl)
                    } else {
                        val adImageLayout = View.inflate(adView.context, R.layout.infeedad_nend_detail, null)
                        adView.mNendAdNative = ad.getFallbackAd()

                        val tvPr = adImageLayout.findViewById<View>(R.id.ad_pr) as TextView
                        val tvTitle = adImageLayout.findViewById<View>(R.id.ad_title) as TextView
                        val tvContent = adImageLayout.findViewById<View>(R.id.ad_content) as TextView
                        val tvAction = adImageLayout.findViewById<View>(R.id.ad_action) as TextView
                        val imageAd = adImageLayout.findViewById<View>(R.id.ad_image) as ImageView
                        // The fallback image gets the same 16:9 box as the video would have.
                        imageAd.layoutParams = LinearLayout.LayoutParams(width, height)

                        tvPr.text = NendAdNative.AdvertisingExplicitly.SPONSORED.getText()
                        tvTitle.text = adView.mNendAdNative!!.titleText
                        tvContent.text = adView.mNendAdNative!!.contentText
                        tvAction.text = adView.mNendAdNative!!.actionText
                        adView.mNendAdNative!!.downloadAdImage(object : NendAdNative.Callback {
                            override fun onSuccess(bitmap: Bitmap) {
                                imageAd.setImageBitmap(bitmap)
                            }

                            override fun onFailure(e: Exception) {
                            }
                        })
                        adView.mNendAdNative!!.activate(adImageLayout, tvPr)
                        adView.addView(adImageLayout)
                    }
                }
                else -> {

                }
            }
        } catch (e: Exception) {
        }

        // Runs even if either try block failed, so adView can become visible with a partly built
        // layout or none at all.
        adView.visibility = View.VISIBLE
    }
}
