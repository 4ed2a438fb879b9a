/*
 * Shows a promotional banner in a popup and records analytics for its display, its close buttons
 * and its click-through. The caller must assign `activity` and `bannerItem` before the dialog is
 * created, because `onCreate` reads both right away. Setup runs in a fixed order: inflate the
 * layout, log the display event, wire the close buttons, and fit the image into a share of the
 * screen. The content is then filled in according to `uiType`, and any type other than
 * "content_banner" or "image" dismisses the dialog at once.
 */
package io.drasavia.ui.component

import android.content.res.Configuration
import android.os.Bundle
import android.content.Context
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Priority
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.databinding.ViewPopupDialogBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.BannerItem
import io.drasavia.utils.load

/**
 * `cancel` is passed straight to `ConfirmDialogBuilder`; this class adds no cancel handling of its
 * own.
 */
class BannerPopupDialog(context: Context, cancel: Boolean) : ConfirmDialogBuilder(context, cancel) {
    lateinit var binding: ViewPopupDialogBinding
    /**
     * Supplies the screen metrics for sizing and is the context handed to `bannerItem.onClick`.
     */
    lateinit var activity: FragmentActivity
    lateinit var bannerItem: BannerItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewPopupDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every analytics event from this dialog uses the keyword "<area>&id=<id>", so events for
        // the same banner can be grouped.
        nclick(NClick.BANNER_DISPLAY, bannerItem.contentId, keyword = bannerItem.area + "&id=" + bannerItem.id)
        binding.popupCloseDont.safeClick {
            dismiss()
            nclick(NClick.BANNER_CLOSE_ALL, bannerItem.contentId, keyword = bannerItem.area + "&id=" + bannerItem.id)
        }
        binding.popupClose.safeClick {
            dismiss()
            nclick(NClick.BANNER_CLOSE, bannerItem.contentId, keyword = bannerItem.area + "&id=" + bannerItem.id)
        }
        val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val isPhone = Config.isPhone()
        val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isContentBanner = bannerItem.uiType?.contains("content_banner") == true
        // A missing dimension falls back to 1, so a banner with neither width nor height is fitted
        // as a square.
        val bannerWidth = bannerItem.width ?: 1
        val bannerHeight = bannerItem.height ?: 1
        val closeButton = 50
        // Pixels reserved above the image: 50 for the close button, plus 96 for the title bar when
        // the banner is a content banner.
        val bannerTitle = if (isContentBanner) 96 else 0
        // The usable width is the full screen width on a phone, half of it on a landscape tablet
        // and 80% on a portrait tablet.
        val displayWidth = if (isPhone) {
            width.toFloat()
        } else if (isLandscape) {
            (width.toFloat() * 0.5f)
        } else {
            (width.toFloat() * 0.8f)
        }
        val bannerPadding = when {
            // A content banner taller than it is wide loses a quarter of the display width on each
            // side, so the image takes half the width.
            isContentBanner && bannerHeight > bannerWidth -> (displayWidth.toInt() / 4)
            isContentBanner -> 38
            else -> 0
        }
        val displayHeight = if (isPhone) {
            (height.toFloat() * 0.8f)
        } else if (isLandscape) {
            (height.toFloat() * 0.9f)
        } else {
            (height.toFloat() * 0.7f)
        }
        // Fit the banner image into the available area, keeping its aspect ratio
        val bannerW: Float = displayWidth - (bannerPadding * 2)
        val bannerH: Float = displayHeight - (bannerTitle + closeButton)
        var computeWidth: Float = bannerW
        // The image is fitted to the width first. On a 1080x1920 phone, a 600x400 image banner
        // gets a height of 1080*400/600 = 720, which fits within 1536-50 = 1486, so it is shown at
        // 1080x720.
        var computeHeight: Float = computeWidth * bannerHeight / bannerWidth

        // When the height would overflow, the height is fitted instead. A 400x1000 banner would
        // need 2700 pixels of height, so it is capped at 1486 and its width becomes 1486*400/1000
        // ≈ 594.
        if (computeHeight > bannerH) {
            computeHeight = bannerH
            computeWidth = computeHeight * bannerWidth / bannerHeight
        }
        binding.popupImage.layoutParams.width = computeWidth.toInt()
        binding.popupImage.layoutParams.height = computeHeight.toInt()
        binding.popupImage.requestLayout()

        val imgUrl = bannerItem.imgUrl
        // The sizing above detects content banners by substring, but this branch needs the exact
        // string "content_banner".
        when (bannerItem.uiType) {
            "content_banner" -> {
                binding.popupTitleLayout.layoutParams.width = displayWidth.toInt()
                binding.popupDescription.layoutParams.width = displayWidth.toInt()
                binding.popupDescription.requestLayout()
                binding.popupTitleLayout.requestLayout()
                binding.popupTitle.text = bannerItem.title
                binding.popupTitleLayout.setBackgroundColor(bannerItem.themeColorValue)
                binding.popupDescription.text = bannerItem.description
                binding.popupDescription.setVisible(true)
                binding.popupTitleLayout.setVisible(true)
                if (imgUrl != null) {
                    binding.popupImage.load(imgUrl)
                }
                binding.popupDescription.setTextStyle(R.style.Caption5Regular)
                // The description colour depends on the category: "free" and "event" each get
                // their own colour, and anything else gets label6.
                val colorId = when (bannerItem.category) {
                    "free" -> R.color.label4
                    "event" -> R.color.point7
                    else -> R.color.label6
                }
                binding.popupDescription.setColorRes(colorId)
                binding.popupContentLayout.safeClick {
                    nclick(NClick.BANNER_MOVE, bannerItem.contentId, keyword = bannerItem.area + "&id=" + bannerItem.id)
                    bannerItem.onClick(activity)
                    dismiss()
                }
            }
            "image" -> {
                if (imgUrl != null) {
                    binding.popupImage.load(imgUrl, priority = Priority.IMMEDIATE)
                }
                binding.popupDescription.setVisible(false)
                binding.popupTitleLayout.setVisible(false)
                binding.popupContentLayout.safeClick {
                    nclick(NClick.BANNER_MOVE, bannerItem.contentId, keyword = bannerItem.area + "&id=" + bannerItem.id)
                    bannerItem.onClick(activity)
                    dismiss()
                }
            }
            else -> {
                // An unrecognised type has no layout to show, so the dialog closes right after it
                // is created.
                dismiss()
            }
        }
    }
}
