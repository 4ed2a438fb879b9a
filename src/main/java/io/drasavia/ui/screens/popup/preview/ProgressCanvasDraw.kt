/*
 * Draws a pill-shaped progress bar: a white track filling the draw area, then a red fill from the
 * left edge whose width is progress times the full width.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ProgressCanvasDraw(
    private val progress: Float
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val width = scope.size.width
        val height = scope.size.height
        scope.drawRoundRect(
            color = Color.White,
            size = scope.size,
            cornerRadius = CornerRadius(x = height / 2, y = height / 2)
        )
        // Drawn after the track so it sits on top; width 200, height 10 and progress 0.25 give a
        // 50 by 10 fill with 5px rounded ends.
        scope.drawRoundRect(
            color = Color.Red,
            topLeft = Offset(0f, 0f),
            size = Size(progress * width, height),
            cornerRadius = CornerRadius(x = height / 2, y = height / 2)
        )
    }
}
