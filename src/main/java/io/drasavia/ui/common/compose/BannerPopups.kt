/*
 * Two entry points show a banner, and each first logs a display event. One opens a dialog whose
 * width depends on whether the device is a phone. The other wraps a scroll popup in the app theme
 * with a remembered show flag.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.debug.items.ClickActionLambda
import io.drasavia.model.item.BannerItem
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun showBannerPopup(
    item: BannerItem,
    onClose: (Boolean) -> Unit
) {
    // The keyword joins area and id, so area "home" with id 7 gives "home&id=7".
    nclick(
        area = NClick.BANNER_DISPLAY,
        contentId = item.contentId,
        keyword = item.area + "&id=" + item.id
    )
    val isPhone = Config.isPhone()
    // A back press dismisses the dialog, but outside taps do not. On phones the platform width
    // limit is lifted.
    Dialog(
        onDismissRequest = {
            ClickActionLambda(
                onClose,
                1
            ).invoke()
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = !isPhone
        )
    ) {
        BannerPopupSizedContent(
            item,
            isPhone,
            onClose,
            0
        )()
    }
}

@Composable
fun showScrollPopup(
    item: BannerItem,
    onClose: (Boolean) -> Unit
) {
    nclick(
        area = NClick.BANNER_DISPLAY,
        contentId = item.contentId,
        keyword = item.area + "&id=" + item.id
    )
    // The flag starts true and is kept across recompositions.
    val showState = remember {
        mutableStateOf(true)
    }
    DrasaviaTheme(
        false,
        { ScrollPopupDialog(
            onClose,
            showState,
            item
        )() }
    )
}
