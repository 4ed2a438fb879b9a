package io.drasavia.ui.community.userpage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Nested scroll connection that collapses the app bar while the content scrolls up and
 * expands it again on downward scroll when [canExpand] allows it.
 *
 * @param appBarMaxHeight the maximum collapse distance in pixels (negative offset clamp).
 * @param canExpand decides whether the app bar may expand again on a downward scroll.
 */
internal class CollapsingContentNestedScrollConnection(
    val appBarMaxHeight: Int,
    val canExpand: () -> Boolean
) : NestedScrollConnection {

    var appBarOffset by mutableIntStateOf(0)
        private set

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // The fraction is truncated, so deltas under one pixel, such as -0.7, become 0 and nothing
        // is consumed.
        val dy = available.y.toInt()
        // Negative dy means the content is scrolled up, which collapses the app bar
        return when {
            dy < 0 -> {
                val before = appBarOffset
                // Only the clamped change is consumed. With max 200, offset -180 and dy -50, the
                // offset becomes -200, -20 is consumed and -30 goes to the content.
                appBarOffset = (appBarOffset + dy).coerceIn(-appBarMaxHeight, 0)
                Offset(0f, (appBarOffset - before).toFloat())
            }
            // When canExpand is false, the whole downward delta is left for the content.
            dy > 0 && canExpand() -> {
                val before = appBarOffset
                appBarOffset = (appBarOffset + dy).coerceIn(-appBarMaxHeight, 0)
                Offset(0f, (appBarOffset - before).toFloat())
            }
            else -> Offset.Zero
        }
    }
}
