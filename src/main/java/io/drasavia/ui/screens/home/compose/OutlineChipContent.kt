/*
 * Draws a pill-shaped, clickable text chip with a filled look when selected and an outlined look
 * otherwise. A selected chip is filled with DrasaviaTheme's primary color and has a transparent
 * border. An unselected chip has a transparent fill and a 1 dp border in the themeColors primary.
 * The text color comes from the themeColors content color in both states.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.theme.DrasaviaThemeLocals
import io.drasavia.ui.compose.theme.themeColors as comicoColors

@Composable
internal fun OutlineChip(
    text: String,
    selected: Boolean,
    textPadding: PaddingValues,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // A 50 percent corner radius turns any size into a pill; for example, a chip 32 dp tall gets
    // 16 dp corners, so its ends are fully round.
    val shape = RoundedCornerShape(50)
    val containerColor: Color =
        if (selected) DrasaviaTheme.colors.primary else Color.Transparent
    val contentColor: Color = comicoColors().content
    val strokeColor: Color =
        if (selected) Color.Transparent else comicoColors().primary
    val strokeWidth = 1.dp
    val border = BorderStroke(strokeWidth, strokeColor)
    val style = DrasaviaTheme.typography.body
        .copy(lineHeightStyle = DrasaviaThemeLocals.lineHeightStyle)
    // Clipping to the same rounded shape before clickable keeps the touch ripple inside the
    // outline rather than the bounding rectangle.
    Surface(
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        border = border,
        modifier = modifier
            .clip(shape = RoundedCornerShape(50))
            .clickable { onClick() }
    ) {
        Text(
            modifier = Modifier
                .padding(textPadding)
                .wrapContentSize(),
            text = text,
            style = style
        )
    }
}
