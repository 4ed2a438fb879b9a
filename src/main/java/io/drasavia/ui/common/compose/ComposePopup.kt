/*
 * Shows a banner as a modal dialog, logging a display event first and then sizing the dialog from
 * the screen configuration and device class. The banner image is fitted inside that size with its
 * aspect ratio kept. When uiType is "content", a title bar and a description bar go under the
 * image, and room for them is reserved in the size math. Three taps end the popup: the image runs
 * the banner's own click action and calls onClose(false); "don't show again" stores a preference
 * flag and calls onClose(true); close only calls onClose(true), which is the same flag a back
 * press gives.
 */
package io.drasavia.ui.common.compose

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import image.ImageHelper
import io.drasavia.analysis.Ga4Event
import io.drasavia.analysis.NClick
import io.drasavia.analysis.analyticsEvent
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.model.item.BannerItem
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.compose.centeredTextField
import io.drasavia.ui.compose.iconView
import io.drasavia.ui.compose.spacer
import io.drasavia.ui.compose.TextFieldView as textFieldView
import jp.drasavia.R

@Composable
fun BannerPopup(context: Context, item: BannerItem, onClose: (isBackPress: Boolean) -> Unit) {

    // The log keyword is the area with "&id=" and the banner id appended, and the finish and close
    // events below build it the same way.
    nclick(NClick.BANNER_DISPLAY, item.contentId, keyword = item.area + "&id=${item.id}")

    //공통 analytics
    analyticsEvent(Ga4Event.POPUP_DISPLAY, item.id, area = item.area)


    // A back press dismisses with true, while outside taps are ignored. Turning off the platform
    // default width lets the Box below set the dialog's size itself.
    Dialog(
        onDismissRequest = { onClose(true) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {

        // The banner click is handled with the dialog's own context
        val context = LocalContext.current
        // screenWidthDp and screenHeightDp are in dp, so all sizes below are dp values that are
        // only turned into Dp by .dp at the modifiers.
        val configuration = LocalConfiguration.current

        val screenWidth = configuration.screenWidthDp
        val screenHeight = configuration.screenHeightDp

        val isPhone = Config.isPhone()
        val landscape = (configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE)

        // A missing dimension counts as 1, so the ratio math below never divides by null; with
        // both missing the banner is treated as square.
        val bannerWidth = item.width ?: 1
        val bannerHeight = item.height ?: 1

        // 96 is the height of the two 48 dp bars that only "content" banners draw under the image.
        var uiHeight = if (item.uiType == "content") 96 else 0

        // Phones use the full width, and large screens use half of it in landscape or 80% in
        // portrait.
        var dialogWidth: Float =
            if (isPhone) {
                screenWidth.toFloat()
            } else if (landscape) {
                screenWidth.toFloat() * 0.5f
            } else {
                screenWidth.toFloat() * 0.8f
            }

        var dialogHeight: Float =
            if (isPhone) { // Device is phone
                screenHeight.toFloat() * 0.8f
            } else if (landscape) { // Device is Large, XLarge and Landscape
                screenHeight.toFloat() * 0.9f
            } else { // Device is Large, XLarge and Portrait
                screenHeight.toFloat() * 0.7f
            }

        // This margin is taken from both sides of the image. A content banner taller than it is
        // wide gets a quarter of the dialog width per side, for example 100 on a 400 wide dialog,
        // so the image gets 200; other content banners get 38 per side.
        var uiWidth =
            if (item.uiType == "content") {
                if (bannerHeight > bannerWidth) dialogWidth.toInt() / 4 else 38
            } else {
                0
            }

        val imageMaxWidth = dialogWidth - uiWidth * 2
        // A further 50 is taken from the height budget on top of the bar height.
        val imageMaxHeight = dialogHeight - uiHeight - 50

        // The image starts at full allowed width. For example, a phone at 400x800 with a plain
        // 1000x500 banner gives a dialog of 400x640, limits of 400x590 and an image height of 200,
        // which fits.
        var imageWidth = imageMaxWidth
        var imageHeight = imageMaxWidth * bannerHeight.toFloat() / bannerWidth.toFloat()

        // When the height is too big, height is capped and width is scaled down. A 500x1000 banner
        // on that phone would be 800 tall, so it becomes 590 tall and 295 wide.
        if (imageHeight > imageMaxHeight) {
            imageHeight = imageMaxHeight
            imageWidth = bannerWidth.toFloat() * imageMaxHeight / bannerHeight.toFloat()
        }

        Box(
            modifier = Modifier
                .width(dialogWidth.dp)
                .height(dialogHeight.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // ContentScale.Fit keeps the picture inside the computed box even if the real
                // image ratio differs from item.width and item.height.
                Image(
                    painter = ImageHelper.rememberPainter(item.imgUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .width(imageWidth.dp)
                        .height(imageHeight.dp)
                        .clickable {
                            // This context is the dialog's LocalContext, which shadows the
                            // function parameter. onClose(false) is the only path that reports a
                            // tap on the image rather than a dismissal.
                            item.onClick(context)
                            onClose(false)
                        },
                    contentScale = ContentScale.Fit,
                )

                if (item.uiType == "content") {
                    // The title bar uses the banner's theme colour and shows an empty title when
                    // it is null; CenterEnd puts the next arrow at the right edge.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(color = Color(item.themeColorValue)),
                        contentAlignment = Alignment.CenterEnd
                    ) {

                        centeredTextField(
                            text = item.title ?: "",
                            color = Color.White,
                        )

                        iconView(icon = R.drawable.ico_viewer_next, color = R.color.white, 16, 8)
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(color = Color.White),
                        contentAlignment = Alignment.CenterEnd
                    ) {

                        // The text colour depends on the category. "notice" and any unknown
                        // category both come out black, but "notice" reads it from a colour
                        // resource.
                        centeredTextField(
                            text = item.description,
                            color = when(item.category) {
                                "notice" -> colorResource(id = R.color.black)
                                "free" -> colorResource(id = R.color.free)
                                "event" -> colorResource(id = R.color.primary)
                                else -> Color.Black
                            },
                            identity = 56
                        )
                    }
                }


                // spacer returns a composable that the trailing () calls right away.
                spacer(size = 10)()
                Row(
                    modifier = Modifier
                        .wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    textFieldView(
                        text = stringResource(id = R.string.dont_show_again),
                        color = colorResource(id = R.color.white),
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable {
                                nclick(NClick.BANNER_FINISH, item.contentId, keyword = item.area + "&id=${item.id}")
                                // The finish event is logged first, then popupDisableId is called
                                // with the banner id and true, and then the dialog closes.
                                ContentPreference.popupDisableId(item.id, true)
                                onClose(true)
                            }
                            .padding(horizontal = 10.dp, vertical = 10.dp),
                        fontSize = 14,
                    )

                    // A 1 dp by 12 dp divider separates the two action labels.
                    Divider(
                        Modifier
                            .width(1.dp)
                            .height(12.dp),
                        thickness = 1.dp,
                        color = colorResource(R.color.gray060_only)
                    )

                    textFieldView(
                        text = stringResource(id = R.string.close),
                        color = colorResource(id = R.color.white),
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable {
                                // Close only logs and dismisses with true, the same flag as a back
                                // press, and leaves the preferences unchanged.
                                nclick(NClick.BANNER_CLOSE, item.contentId, keyword = item.area + "&id=${item.id}")
                                onClose(true)
                            }
                            .padding(horizontal = 10.dp, vertical = 10.dp),
                        fontSize = 14,
                    )
                }

            }
        }
    }
}
