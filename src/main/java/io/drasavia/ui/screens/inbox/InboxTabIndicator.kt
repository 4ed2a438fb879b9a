/*
 * Draw callback for one tab's underline: it draws a line along the bottom edge of the draw area,
 * in primaryColor when index equals selectedTabIndex and transparent otherwise.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class InboxTabIndicator(
    private val selectedTabIndex: Int,
    private val index: Int,
    private val primaryColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // The dp value is converted to pixels with the DrawScope density, so at density 2 the
            // 2.dp stroke is 4f pixels wide, centered on y = size.height.
            val height = 2.dp.toPx()
            // Underline along the bottom edge, visible only for the selected tab
            drawLine(
                color = if (selectedTabIndex == index) primaryColor else Color.Transparent,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = height
            )
        }
    }
}
