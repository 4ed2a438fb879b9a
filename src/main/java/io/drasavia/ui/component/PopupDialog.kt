/*
 * Dialog that shows one banner as a popup and builds everything in onCreate, so binding is set
 * only after onCreate runs. It first logs the display to both analytics calls and wires the two
 * close buttons. Then it sizes the image from the screen metrics and the banner's aspect ratio.
 * Last, it fills the views according to uiType, and an unknown uiType dismisses at once.
 */
package io.drasavia.ui.component

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import com.bumptech.glide.Priority
import io.drasavia.analysis.Ga4Event
import io.drasavia.analysis.NClick
import io.drasavia.analysis.analyticsEvent
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.databinding.ViewPopupDialogBinding
import io.drasavia.library.extensions.EventBus
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.BannerItem
import io.drasavia.preferences.ContentPreference
import io.drasavia.utils.load
import jp.drasavia.R

class PopupDialog(
    val activity: Activity,
    val bannerItem: BannerItem
) : CGDialog(activity, true) {
    lateinit var binding: ViewPopupDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewPopupDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        nclick(NClick.BANNER_DISPLAY, bannerItem.contentId, null, "${bannerItem.area}&id=${bannerItem.id}")
        analyticsEvent(Ga4Event.POPUP_DISPLAY, bannerItem.id, null, bannerItem.area)
        // This close button also passes the banner id with true to
        // ContentPreference.popupDisableId. Both close buttons send HOME_POPUP_CLOSE before
        // dismissing.
        binding.popupCloseDont.safeClick {
            nclick(NClick.BANNER_FINISH, bannerItem.contentId, null, "${bannerItem.area}&id=${bannerItem.id}")
            EventBus.sendEvent("HOME_POPUP_CLOSE")
            ContentPreference.popupDisableId(bannerItem.id, true)
            dismiss()
        }
        // The plain close logs BANNER_CLOSE and sends the same event, but stores nothing.
        binding.popupClose.safeClick {
            nclick(NClick.BANNER_CLOSE, bannerItem.contentId, null, "${bannerItem.area}&id=${bannerItem.id}")
            EventBus.sendEvent("HOME_POPUP_CLOSE")
            dismiss()
        }

        val displayMetrics = activity.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        val isPhone = Config.isPhone()
        val isLand = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Content popups take 96 px off the height that is free for the image, in the calculation
        // below.
        val swipeMargin = if (bannerItem.uiType == "content") 96 else 0

        // Missing dimensions default to 1, so a banner without sizes is treated as square.
        val width = bannerItem.width ?: 1
        val height = bannerItem.height ?: 1

        // Phones use the full screen width. Tablets use half the width in landscape and 80% in
        // portrait, so a 2000 px landscape tablet gives 1000.
        val mainPxWidth = if (isPhone) screenWidth.toFloat() else screenWidth.toFloat() * if (isLand) 0.5f else 0.8f

        val mainPxHeight = if (isPhone)
            screenHeight.toFloat() * 0.8f
        else
            screenHeight.toFloat() * if (isLand) {
                .9f
            } else {
                0.7f
            }

        val titleWidth = if (isPhone) mainPxWidth else mainPxWidth * 1f
        // Content popups inset the image on both sides. A taller-than-wide image loses a quarter
        // of the width per side, so 1080 px becomes 1080 - 270*2 = 540. Other images lose 38 px
        // per side.
        var calcWidth = if (bannerItem.uiType == "content") {
            (mainPxWidth - (if (height > width) mainPxWidth.toInt()/4 else 38) * 2).toFloat()
        } else {
            mainPxWidth.toFloat()
        }
        var cacWidthHeight = (mainPxHeight - swipeMargin - 50)
        // Fit the image into the available area while keeping its aspect ratio
        var calcHeight = calcWidth * height / width
        // If the height from the aspect ratio is too tall, the height is capped and the width
        // rescaled. For a 600x1200 image at width 540, the height is 1080; with 1000 px free, it
        // becomes 1000 x 500.
        if (calcHeight > cacWidthHeight) {
            calcHeight = cacWidthHeight
            calcWidth = calcHeight * width / height
        }

        binding.popupImage.layoutParams.width = calcWidth.toInt()
        binding.popupImage.layoutParams.height = calcHeight.toInt()
        binding.popupImage.requestLayout()

        when (bannerItem.uiType) {
            "content" -> {
                // titleWidth equals mainPxWidth on both branches, so the title bar and description
                // span the full popup width.
                binding.popupTitleLayout.layoutParams.width = titleWidth.toInt()
                binding.popupDescription.layoutParams.width = titleWidth.toInt()
                binding.popupDescription.requestLayout()
                binding.popupTitleLayout.requestLayout()
                binding.popupTitle.text = bannerItem.title
                binding.popupTitleLayout.setBackgroundColor(bannerItem.themeColorValue)
                binding.popupDescription.text = bannerItem.description
                binding.popupDescription.setVisible(true)
                binding.popupTitleLayout.setVisible(true)
                binding.popupImage.load(bannerItem.imgUrl)
                binding.popupDescription.setTextStyle(R.style.T16)
                when (bannerItem.category) {
                    "free" -> binding.popupDescription.setColorRes(R.color.free)
                    "event" -> binding.popupDescription.setColorRes(R.color.primary)
                    else -> binding.popupDescription.setColorRes(R.color.black)
                }
                // Tapping the content area runs the banner's own onClick with the dialog context,
                // then closes the popup.
                binding.popupContentLayout.safeClick {
                    bannerItem.onClick(context)
                    dismiss()
                }
            }
            "image" -> {
                // Image popups load at IMMEDIATE priority and hide the title and description
                // views.
                binding.popupImage.load(bannerItem.imgUrl, priority = Priority.IMMEDIATE)
                binding.popupDescription.setVisible(false)
                binding.popupTitleLayout.setVisible(false)
                binding.popupContentLayout.safeClick {
                    bannerItem.onClick(context)
                    dismiss()
                }
            }
            else -> {
                // Any other uiType closes the dialog right after it is built; the display
                // analytics have already been sent.
                dismiss()
            }
        }
    }
}
