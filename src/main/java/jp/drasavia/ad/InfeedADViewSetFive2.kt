/*
 * Fills a Five native in-feed ad into the article layout once the ad loads, or shows a fallback
 * logo and hides the ad when loading fails. On load, it inflates adgene_article into the ViewGroup
 * held by fiveAdView. It then picks views out of adView according to type, fills them from
 * infeedADView.infeedFive, and marks the InfeedADView loaded and visible. On error, it clears the
 * load flag, adds a centered crop_logo image and a "PR" label, then hides both infeedADView and
 * adView.
 */
package jp.drasavia.ad

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvovia.ad.FiveAd
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdListener
import com.elvovia.ad.FiveAdNative

import jp.drasavia.R
import jp.drasavia.ui.detail.item.tail.FiveADListener
import jp.drasavia.utils.DebugLog

import kotlin.jvm.internal.Ref

class InfeedADViewSetFive2(private val infeedADView: InfeedADView, private val fiveAdView: Ref.ObjectRef<ViewGroup>, private val type: Int, private val slotId: String, private val adView: View) : FiveADListener() {
    override fun onFiveAdLoad(f: FiveAdInterface) {
        View.inflate(infeedADView.context, R.layout.adgene_article, fiveAdView.element)
        // The !! on infeedFive throws if infeedADView has no Five ad set. Both callbacks repeat
        // this on every access.
        DebugLog.v("#Infeed### setFive Native onFiveAdLoad", type, slotId, infeedADView.infeedFive!!.adTitle)
        var ctaTextView: TextView? = null
        var props: RelativeLayout? = null
        var headlineTextView: TextView? = null
        var advertiserTextView: TextView? = null
        var ctaText = ""
        var drawBorder = false
        // Sound is switched off three times: on the held ad, on the SDK singleton, and on the ad
        // passed to this callback.
        infeedADView.infeedFive!!.enableSound(false);
        FiveAd.getSingleton().enableSound(false)
        f.enableSound(false)
        // Only 8 and 6 are handled. Any other type leaves every view reference null, so the null
        // checks below skip all filling and only the load flag and visibility change.
        when (type) {
            8 -> {
                drawBorder = false
                var ctastring: String? = null
                try {
                    // If the lookup throws, ctastring stays null and the type 8 branch looks up no
                    // views.
                    ctastring = infeedADView.resources.getString(R.string.detail)
                } catch (e: Exception) {
                }

                if (ctastring != null) {
                    ctaText = ctastring
                    try {
                        // A missing id makes the cast throw. Views assigned before the failing
                        // line keep their values, and later ones stay null.
                        props = adView.findViewById<View>(R.id.contentad_banner_layout) as RelativeLayout
                        headlineTextView = adView.findViewById<View>(R.id.contentad_headline) as TextView
                        ctaTextView = adView.findViewById<View>(R.id.contentad_call_to_action) as TextView
                        advertiserTextView = adView.findViewById<View>(R.id.contentad_advertiser) as TextView
                    } catch (e: Exception) {
                    }

                }
            }
            6 -> {
                drawBorder = true
                try {
                    props = adView.findViewById<View>(R.id.contentad_banner_layout) as RelativeLayout
                    headlineTextView = adView.findViewById<View>(R.id.contentad_headline) as TextView
                    advertiserTextView = adView.findViewById<View>(R.id.contentad_advertiser) as TextView
                    headlineTextView.setLines(2)
                    // Makes the banner container square at its measured width. Before the first
                    // measure pass this width is 0, giving a 0 by 0 container.
                    props.layoutParams = RelativeLayout.LayoutParams(props.measuredWidth, props.measuredWidth)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (infeedADView.infeedFive!!.adTitle.isNotEmpty() && headlineTextView != null) {
            headlineTextView.text = infeedADView.infeedFive!!.adTitle
        }
        if (props != null) {
            // The ad's main view becomes a child of the banner container.
            props.addView(infeedADView.infeedFive!!.adMainView)
        }
        if (advertiserTextView != null) {
            // The label always starts with "[PR] ". An advertiser name "Shop" gives "[PR] Shop",
            // and an empty name gives just "[PR] ".
            advertiserTextView.text = "[PR] " + if (infeedADView.infeedFive!!.advertiserName.isNotEmpty()) infeedADView.infeedFive!!.advertiserName else ""
        }

        if (ctaTextView != null) {
            if (drawBorder) {
                // White rounded background with a 3px stroke in the text's default color.
                val shape = GradientDrawable()
                shape.setColor(Color.WHITE) //背景の色
                shape.cornerRadius = 10f   //角丸め具合
                shape.setStroke(3, ctaTextView!!.textColors.defaultColor)
                // setBackground exists from API 16. Older devices fall back to
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ctaTextView.background = shape //err16以上
                } else {
                    ctaTextView.setBackgroundDrawable(shape)
                }
            }
            // The ad's own button text wins. Otherwise ctaText, which only the type 8 branch
            // fills, is used. If both are empty, the layout's existing text stays.
            if (infeedADView.infeedFive!!.buttonText.isNotEmpty()) {
                ctaTextView.text = infeedADView.infeedFive!!.buttonText
            } else if (ctaText.isNotEmpty()) {
                ctaTextView.text = ctaText
            }

        }
        infeedADView.setLoadComplete(true)
        infeedADView.visibility = View.VISIBLE
    }

    override fun onFiveAdError(f: FiveAdInterface, errorCode: FiveAdListener.ErrorCode) {
        super.onFiveAdError(f, errorCode)
        DebugLog.v("#Infeed### setFive Native onFiveAdError", type, slotId, errorCode, infeedADView.infeedFive!!.state)
        // The flag is cleared before the fallback views are built, so it stays false even if a
        // lookup below throws.
        infeedADView.setLoadComplete(false)
        try {
            val iv = ImageView(infeedADView.context)
            var lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // -1 equals RelativeLayout.TRUE, which turns the centering rule on.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            iv.layoutParams = lp
            iv.setImageResource(R.drawable.crop_logo)
            val props = adView.findViewById<RelativeLayout>(R.id.contentad_banner_layout)
            // If the banner container is missing, this throws. The catch then skips the label and
            // both visibility changes, so the ad stays visible.
            props.addView(iv)
            val cta = adView.findViewById<TextView>(R.id.contentad_call_to_action)
            cta.setText("PR")
            infeedADView.visibility = View.GONE
            adView.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
