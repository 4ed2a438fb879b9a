/*
 * Renders a title string as single-line Text in the given colour. It uses the title style of the
 * typography currently provided through DrasaviaThemeLocals.LocalTypography.
 */
package io.drasavia.ui.common.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import io.drasavia.ui.compose.theme.DrasaviaThemeLocals

private class CommonTopBarTitle(
    private val title: String,
    private val textColor: Color
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A title wider than the available space is cut to one line that ends in an ellipsis.
        Text(
            title,
            Modifier,
            textColor,
            style = DrasaviaThemeLocals.LocalTypography.current.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
