package io.drasavia.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default values used for [TabRow] and [ScrollableTabRow].
 */
object TabRowDefaults2 {

    /** The default thickness of the indicator of a [TabRow] or a [ScrollableTabRow]. */
    val indicatorHeight = 2.dp

    /** The default thickness of the divider of a [TabRow] or a [ScrollableTabRow]. */
    val dividerThickness = 1.dp

    /**
     * The minimum tab height is internal, so only this module sizes tabs with it.
     */
    internal val tabMinHeight = 52.dp

    /**
     * The divider is drawn in the content color at 12% opacity.
     */
    const val DividerOpacity = 0.12f

    /**
     * The default indicator: a full-width line of [height] filled with [color].
     */
    @Composable
    fun indicator(
        modifier: Modifier,
        height: Dp = indicatorHeight,
        color: Color = LocalContentColor.current
    ) {
        // The caller's modifier is applied first, so its offset and width constraints bound the
        // line before fillMaxWidth fills them.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .background(color = color),
        )
    }

    /**
     * Default Divider. Puts a line in the content color at [DividerOpacity] alpha with the
     * thickness of [dividerThickness].
     */
    @Composable
    fun divider(
        modifier: Modifier = Modifier,
        thickness: Dp = dividerThickness,
        color: Color = LocalContentColor.current.copy(alpha = DividerOpacity)
    ) {
        // The default color is read during composition, so it follows whatever LocalContentColor
        // is current at the call site.
        Divider(
            modifier = modifier,
            thickness = thickness,
            color = color,
        )
    }

}
