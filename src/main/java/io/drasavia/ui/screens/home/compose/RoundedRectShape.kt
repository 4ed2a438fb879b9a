/*
 * Defines a shape whose outline is a rounded rectangle covering only a band at the bottom of the
 * laid-out size, reaching past its left, right and bottom edges.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class RoundedRectShape(
    val inset: Float,
    val cornerRadius: Float,
) : Shape {
    /**
     * The values are taken as pixels and density and layout direction are ignored; e.g. width 200,
     * height 100, inset 4 and cornerRadius 10 give left -4, top 86, right 204 and bottom 104, an
     * 18-pixel band (2 × inset + cornerRadius).
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val width = size.width
        val height = size.height
        // Rounded strip along the bottom edge, extended by inset beyond the sides and bottom
        return Outline.Rounded(
            RoundRect(
                left = -inset,
                top = height - inset - cornerRadius,
                right = width + inset,
                bottom = height + inset,
                cornerRadius = CornerRadius(cornerRadius),
            )
        )
    }
}
