/*
 * Draws a 2 dp line along the bottom edge of a tab. The line uses activeColor when tabIndex equals
 * selectedIndex, and is transparent otherwise.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class TabIndicatorDrawer(
    private val tabIndex: Int,
    private val selectedIndex: Int,
    private val activeColor: Color
) : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) {
        scope.apply {
            val indicatorHeight = 2.dp.toPx()
            val indicatorColor = when (tabIndex) {
                selectedIndex -> activeColor
                else -> Color.Transparent
            }
            val width = size.width
            val height = size.height
            // The stroke is centred on y = height, so half of it falls below the bounds; at a
            // density of 2, 4 px are drawn, 2 px of them outside.
            drawLine(
                color = indicatorColor,
                start = Offset(x = 0f, y = height),
                end = Offset(x = width, y = height),
                strokeWidth = indicatorHeight
            )
        }
    }
}
