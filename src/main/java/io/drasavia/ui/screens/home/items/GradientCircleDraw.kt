/*
 * Draws a filled circle with a diagonal linear gradient between the two colors into whatever
 * DrawScope invokes it. The gradient runs from the top-left corner to the bottom-right corner of
 * the draw area, and the circle is centered in that area.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class GradientCircleDraw(private val startColor: Long, private val endColor: Long): (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The longs are packed Color values, not ARGB ints
        val brush =
            Brush.linearGradient(
                colors =
                    listOf(
                        Color(startColor.toULong()),
                        Color(endColor.toULong())
                    ),
                start = Offset(0f, 0f),
                end = Offset(scope.size.width, scope.size.height)
            )
        // The radius is half the smaller side, so in a 200 by 100 area the radius is 50 and the
        // center is (100, 50), and the circle touches only the top and bottom edges.
        scope.drawCircle(
            brush = brush,
            radius = scope.size.minDimension / 2,
            center =
                Offset(
                    scope.size.width / 2,
                    scope.size.height / 2
                )
        )

    }
}
