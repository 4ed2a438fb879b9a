/*
 * Composable that either lays out a banner popup fitted to the screen or, in other modes,
 * delegates to invokeNavItemContent with two bottom navigation items. For the popup it reads the
 * screen size and orientation and picks maximum width and height fractions. It then scales the
 * banner image to the largest size that keeps its aspect ratio within both limits. The resulting
 * size goes, in mutable holders, to BannerPopupBody, which renders inside DrasaviaTheme with the
 * callback.
 */
package io.drasavia.ui.common.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.BannerItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.BottomNavItem
import io.drasavia.ui.main.invokeNavItemContent
import io.drasavia.utils.compose.screenSizeDp
import kotlin.jvm.internal.Ref

// mode 0: banner popup (primary = banner, secondary = callback, flag = full width);
// any other mode: bottom navigation item (primary = item, secondary = other item).
class BannerPopupSizedContent(
    private val primary: Any,
    private val flag: Boolean,
    private val secondary: Any,
    private val mode: Int
) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> {
                val context = LocalContext.current
                val configuration = LocalConfiguration.current
                //画面横幅
                val screenWidth = screenSizeDp().width.value
                //画面縦幅
                val screenHeight = screenSizeDp().height.value
                //画面の縦横
                val screenLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

                val banner = primary as BannerItem
                //画像横幅
                val fitWidth = banner.width?.toInt() ?: 1
                //画像縦幅
                val fitHeight = banner.height?.toInt() ?: 1
                // A null uiType counts as false.
                val fitToScreen = banner.uiType?.contains("content_banner") == true

                //最大パーセント。
                val widthMaxPer: Float = if (flag) 1.0f
                else if (screenLandscape) 0.5f
                else 0.8f
                //対象のDPを算出(縦)
                val heightMaxPer: Float = if (flag) 0.8f
                else if (screenLandscape) 0.8f
                else 0.7f

                //画面ぎりぎり
                val maxImageWidth = (screenWidth * widthMaxPer).dp
                val maxImageHeight = (screenHeight * heightMaxPer).dp
                // Width and height go to BannerPopupBody as holders rather than plain floats.
                val imageWidth = Ref.FloatRef()
                imageWidth.element = maxImageWidth.value
                val imageHeight = Ref.FloatRef()
                // Dp times and div by Int work in floats, so the integer dimensions do not
                // truncate. Example: in portrait on a 400 by 800 dp screen without the full-width
                // flag, the limits are 320 by 560. A 600 by 300 image gives 320 by 160. A 300 by
                // 900 image would need 960, which passes the limit, so it becomes about 186.7 by
                // 560.
                imageHeight.element = (maxImageWidth * fitHeight / fitWidth).value
                //上限判定
                if (imageHeight.element.dp > maxImageHeight) {
                    //上限以上ならアス比で計算
                    imageWidth.element = (maxImageHeight * fitWidth / fitHeight).value
                    imageHeight.element = maxImageHeight.value
                }
                // secondary must be the callback in mode 0. Otherwise the cast fails.
                DrasaviaTheme(
                    false,
                    { BannerPopupBody(
                        fitToScreen,
                        banner,
                        imageWidth,
                        imageHeight,
                        context,
                        secondary as (Boolean) -> Unit
                    )() }
                )
            }
            else -> invokeNavItemContent(primary as BottomNavItem, flag, secondary as BottomNavItem)
        }
    }
}
