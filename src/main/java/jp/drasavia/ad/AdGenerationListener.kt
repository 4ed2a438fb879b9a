/*
 * Binds ads from the ADG SDK into an infeed view. An ADGListener subclass reacts to ADG callbacks
 * for one ad slot. A plain received ad is scaled to the slot width and added to the host view. A
 * native ad has its parts filled into child views of `v`, chosen by the integer `type`. A failed
 * load either resets `infeedADView` or restarts `adg`, counting attempts in
 * `infeedADView.retryCount`.
 */
package jp.drasavia.ad

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.ADGConsts
import com.socdm.d.adgeneration.ADGListener
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGMediaView
import com.socdm.d.adgeneration.nativead.ADGNativeAd

import jp.drasavia.R
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.DebugLog

/**
 * One listener serves one ADG instance. `type` picks both the banner size and the native layout
 * ids. `v` is the container that holds the ad, and `tag` appears only in the debug log.
 */
class AdGenerationListener(private val infeedADView: InfeedADView, private val type: Int, private val adg: ADG, private val v: View?, private val tag: String) : ADGListener() {

    /**
     * Handles a non-native ad. It scales the ADG view so the base ad width fills the slot, puts it
     * into `v`, and reports completion.
     */
    override fun onReceiveAd() {
        DebugLog.v("#Infeed### setAdGeneration onReceiveAd_")
        try {
            // Types 4 and 7, and any other type except 9, keep the 300 by 250 base size. Type 9
            // uses 320 by 50.
            var height = 250
            var width = 300
            if (type == 4
                    || type == 7) {
                width = 300
                height = 250
            } else if (type == 9) {
                width = 320
                height = 50
            }

            val dmetrics = infeedADView.context.resources.displayMetrics
            val scale = dmetrics.density
            // A width of 0 means the view is not yet laid out, so the full display width is used
            // instead.
            var infeedwidth = infeedADView.width
            if (infeedwidth == 0) {
                infeedwidth = DisplayUtil.getDisplayWidth(infeedADView.context)
            }
            // Pixels are converted to density-independent units. For example, 1080 px at density 3
            // gives 360, and 360 / 300 gives a scale of 1.2. The frame then becomes 360 by 300, or
            // 360 by 56 for type 9.
            val dispwidth = infeedwidth / scale
            val convertLate = dispwidth / width

            adg.setAdScale(convertLate)
            adg.setAdFrameSize(ADG.AdFrameSize.FREE.setSize(dispwidth.toInt(), (height * convertLate).toInt()))
            // The ADG view is only attached when `v` is a ViewGroup. Otherwise it is sized but
            // never shown.
            if (v is ViewGroup) {
                v.addView(adg)
            }
            // Completion is reported to the view's listener only after the ad is sized and
            // attached. Any exception before this point skips it and is only printed.
            if (infeedADView.getListener() != null) {
                infeedADView.getListener()!!.onComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Handles a native ad. It first looks up the target child views for this `type`, then fills
     * every view that was found. Missing views stay null and their step is skipped.
     */
    override fun onReceiveAd(ad: Any?) {
        DebugLog.v("#Infeed### setAdGeneration onReceiveAd", ad!!.toString())
        if (ad is ADGNativeAd) {
            val adgNativeAd = ad as ADGNativeAd?
            var icon_image: ImageView? = null
            var icon_text: RelativeLayout? = null
            var title: TextView? = null
            var desc: TextView? = null
            // When this stays true, the call-to-action view gets the outlined background drawn
            // further down.
            var maintenaceButton = true
            var button: TextView? = null
            var sponsored: TextView? = null
            var cornerType = ADGInformationIconView.Corner.BOTTOM_RIGHT
            // A non-empty value overrides the ad's call-to-action text. Only type 8 sets it.
            var buttonString = ""
            var laytout: ViewGroup? = null
            try {
                when (this.type) {
                    // Each type has its own try block. If a lookup or cast fails partway, the
                    // views found before it are still filled and the rest stay null.
                    5 -> try {
                        icon_image = v!!.findViewById(R.id.card_rank_image) as ImageView

                        icon_text = v.findViewById(R.id.card_rank_inoficon) as RelativeLayout
                        title = v.findViewById(R.id.text_title) as TextView
                        sponsored = v.findViewById(R.id.text_sub) as TextView
                        title!!.isSingleLine = false
                        title!!.setLines(2)
                        icon_text!!.alpha = 0.5f
                    } catch (e: Exception) {

                    }

                    // Type 6 uses the home title item layout, with a two-line title and no
                    // description.
                    6 -> try {
                        icon_image = v!!.findViewById(R.id.image_view) as ImageView

                        icon_text = v.findViewById(R.id.home_title_item_inoficon) as RelativeLayout
                        title = v.findViewById(R.id.home_title_text_view) as TextView
                        sponsored = v.findViewById(R.id.home_title_item_sponsor_text_view) as TextView
                        title!!.setLines(2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Type 8 uses the content ad layout with a fixed detail label and the
                    // information icon in the top right corner.
                    8 -> try {
                        maintenaceButton = false
                        buttonString = infeedADView.resources.getString(R.string.detail)
                        laytout = v!!.findViewById(R.id.contentad_banner_layout) as RelativeLayout
                        icon_text = v.findViewById(R.id.contentad_infoicon) as RelativeLayout
                        title = v.findViewById(R.id.contentad_headline) as TextView
                        button = v.findViewById(R.id.contentad_call_to_action) as TextView
                        sponsored = v.findViewById(R.id.contentad_advertiser) as TextView
                        icon_text!!.alpha = 0.5f
                        cornerType = ADGInformationIconView.Corner.TOP_RIGHT
                    } catch (e: Exception) {

                    }
                    // Types 4, 11 and 15 use the same content ad ids as type 8, plus a body text.
                    // They keep the ad's own call-to-action text and the bottom-right icon corner.
                    4, 11, 15 -> try {
                        maintenaceButton = false
                        laytout = v!!.findViewById(R.id.contentad_banner_layout) as RelativeLayout
                        icon_text = v.findViewById(R.id.contentad_infoicon) as RelativeLayout
                        title = v.findViewById(R.id.contentad_headline) as TextView
                        desc = v.findViewById(R.id.contentad_body) as TextView
                        button = v.findViewById(R.id.contentad_call_to_action) as TextView
                        sponsored = v.findViewById(R.id.contentad_advertiser) as TextView
                    } catch (e: Exception) {

                    }
                    // Type 14 maps the ad onto a profile-style row: the icon goes to the profile
                    // image, the title to the nickname and the description to the comment.
                    14 -> try {
                        icon_image = v!!.findViewById(R.id.profile_image_view) as ImageView

                        icon_text = v.findViewById(R.id.card_rank_inoficon) as RelativeLayout
                        title = v.findViewById(R.id.nickname_text_view) as TextView
                        desc = v.findViewById(R.id.comment_text_view) as TextView
                        sponsored = v.findViewById(R.id.modify_text_view) as TextView
                        icon_text!!.alpha = 0.5f
                        maintenaceButton = true
                    } catch (e: Exception) {

                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (adgNativeAd!!.getIconImage() != null && icon_image != null) {
                DefaultImageLoader.getInstance().displayImage(adgNativeAd.getIconImage().getUrl(), icon_image, AdImageLoadingListener())
            }
            if (adgNativeAd.getTitle() != null && title != null) {
                title.setText(adgNativeAd.getTitle().getText())
            }
            if (adgNativeAd.getDesc() != null && desc != null) {
                desc.setText(adgNativeAd.getDesc().getValue())
            }
            // Media only goes into the banner layout, and only when the SDK reports that media can
            // load. The view is filled to the layout's width.
            if (laytout != null) {
                if (adgNativeAd.canLoadMedia()) {
                    val adgMediaView = ADGMediaView(infeedADView.context)
                    adgMediaView.setAdgNativeAd(adgNativeAd)
                    laytout.addView(adgMediaView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT))
                    adgMediaView.load()
                }
            }
            if (icon_text != null) {
                // Old children are cleared first so that binding again does not stack several
                // information icons.
                icon_text.removeAllViews()
                val adgi = ADGInformationIconView(infeedADView.context,
                        adgNativeAd,
                        false,
                        cornerType,
                        ADGInformationIconView.BackgroundType.WHITE)
                icon_text.addView(adgi)
            }
            // The sponsor label always starts with "[PR] ". If the ad has no sponsor value, only
            // the prefix and a space remain.
            if (sponsored != null) {
                var sp = ""
                if (adgNativeAd.getSponsored() != null) {
                    sp = adgNativeAd.getSponsored().getValue()
                }
                sponsored.text = "[PR] $sp"

            }
            if (button != null) {
                if (maintenaceButton) {
                    // Draws a white rounded box whose stroke matches the button's default text
                    // color.
                    val gradientDrawable = GradientDrawable()

                    // 塗りつぶしの色を設定
                    gradientDrawable.setColor(Color.WHITE)

                    // 角丸の半径を設定
                    gradientDrawable.setCornerRadius(10f)

                    // 線の色を設定するとき
                    val colorStateList = button.textColors
                    gradientDrawable.setStroke(3, colorStateList.defaultColor)
                    // From Jelly Bean on, the `background` property is used. Older versions fall
                    // back to `setBackgroundDrawable`.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        button.background = gradientDrawable
                    } else {
                        button.setBackgroundDrawable(gradientDrawable)
                    }
                }
                // For type 11, the call-to-action wrapper is made visible, but only when the
                // button itself was found.
                if (this.type == 11) {
                    val call_to_action_layout = v!!.findViewById(R.id.contentad_call_to_action_layout) as RelativeLayout
                    call_to_action_layout.visibility = View.VISIBLE
                }

                // The label is chosen in order: the type's fixed label, then the ad's
                // call-to-action text, then a fixed fallback string.
                if (buttonString.length > 0) {
                    button.text = buttonString
                } else if (adgNativeAd.getCtatext() != null) {
                    button.text = adgNativeAd.getCtatext().getValue()
                } else {
                    button.text = "詳しくはこちら"
                }
            }

            val clk = AdClickListener()
            // Clicks on the whole infeed view are routed through the SDK with a new
            // AdClickListener. After that the view is made visible.
            adgNativeAd.setClickEvent(infeedADView.context, infeedADView, clk)

            infeedADView.visibility = View.VISIBLE
        }

        // This runs for every received ad, native or not.
        adg.setAutomaticallyRemoveOnReload(infeedADView)
    }

    /**
     * Some errors end the slot at once: EXCEED_LIMIT, NEED_CONNECTION, NO_AD and TEMPLATE_FAILED.
     * These call `reset` and return without touching `retryCount`.
     */
    override fun onFailedToReceiveAd(adgErrorCode: ADGConsts.ADGErrorCode?) {
        super.onFailedToReceiveAd(adgErrorCode)
        DebugLog.v("#Infeed### setAdGeneration onFailedToReceiveAd (code/count)", this.type, tag, adgErrorCode, this.infeedADView.retryCount)
        when (adgErrorCode) {
            ADGConsts.ADGErrorCode.EXCEED_LIMIT, ADGConsts.ADGErrorCode.NEED_CONNECTION, ADGConsts.ADGErrorCode.NO_AD, ADGConsts.ADGErrorCode.TEMPLATE_FAILED -> {
                this.infeedADView.reset()
                return
            }
        }
        // Any other error restarts `adg` while `retryCount` is below 5, and resets the view after
        // that. The count goes up after each such decision, so counts 0 through 4 give five
        // restarts.
        if (infeedADView.retryCount < 5) {
            this.adg.start()
        } else {
            this.infeedADView.reset()
        }
        this.infeedADView.retryCount++
    }


}
