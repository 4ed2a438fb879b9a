/*
 * Composable that shows a banner in a full-screen scroll popup, built in two stages that share the
 * same fields. The constructor taking the callback first builds the dialog shell. The shell's
 * content creates a second instance through the other constructor to draw the body. So only the
 * choice of constructor sets the mode. The body pads the full area by a share of the screen size
 * and hands the context, visibility state, banner and callback to ScrollPopupBody.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.drasavia.debug.items.CallbackAction
import io.drasavia.model.item.BannerItem
import io.drasavia.utils.compose.screenSizeDp

// mode 0: the dialog shell; mode 1: the padded dialog body.
class ScrollPopupDialog private constructor(
    private val mode: Int,
    private val visible: MutableState<Boolean>,
    private val banner: BannerItem,
    private val callback: (Boolean) -> Unit
) : @Composable () -> Unit {

    constructor(visible: MutableState<Boolean>, banner: BannerItem, callback: (Boolean) -> Unit) :
        this(1, visible, banner, callback)

    constructor(callback: (Boolean) -> Unit, visible: MutableState<Boolean>, banner: BannerItem) :
        this(0, visible, banner, callback)

    @Composable
    override fun invoke() {
        when (mode) {
            0 -> {
                // Keyed on callback, so a new callback rebuilds the dismiss action while other
                // recompositions reuse it.
                val onDismissRequest = remember(callback) { CallbackAction(callback, 2) }
                // Back press dismisses through CallbackAction, but a tap outside does not. With
                // usePlatformDefaultWidth off, the dialog is not held to the platform's default
                // width.
                Dialog(
                    onDismissRequest = onDismissRequest,
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                    ),
                    content = { ScrollPopupDialog(visible, banner, callback)() }
                )
            }
            else -> {
                val context = LocalContext.current
                val width = screenSizeDp().width.value
                val height = screenSizeDp().height.value
                // Example: on a 400 by 800 dp screen, this gives 28 dp of padding at each side and
                // 64 dp at the top and bottom.
                val vertical = (height * 0.08f).dp
                val horizontal = (width * 0.07f).dp
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = horizontal,
                            top = vertical,
                            end = horizontal,
                            bottom = vertical
                        ),
                    content = { ScrollPopupBody(context, visible, banner, callback)(this) }
                )
            }
        }
    }

}
