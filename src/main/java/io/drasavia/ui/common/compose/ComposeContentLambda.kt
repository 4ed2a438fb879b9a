/*
 * Renders a horizontally scrolling, selectable row laid out by a SubcomposeLayout, using arguments
 * stored at construction each time invoke runs in composition. invoke remembers a scroll state and
 * a coroutine scope, wraps them in a TabScrollHelper, and passes that helper with the stored size,
 * flags and lambdas to a ScrollableTabMeasurePolicy. The same scroll state drives both the
 * horizontalScroll modifier and the helper.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp

import io.drasavia.ui.compose.ScrollableTabMeasurePolicy
import io.drasavia.ui.compose.TabScrollHelper

class ComposeContentLambda(
    private val flags: Int,
    private val width: Dp,
    private val height: Dp,
    private val first: ComposableLambda,
    private val second: Function2<*, *, *>,
    private val third: Function3<*, *, *, *>,
    private val extraFlags: Int
) {
    @Composable
    operator fun invoke() {
        val scrollState = rememberScrollState()
        val scope = rememberCoroutineScope()

        // Keyed on both remembered values, so the helper survives recompositions and is rebuilt
        // only if the scroll state or scope is replaced.
        val scrollHelper = remember(scrollState, scope) {
            TabScrollHelper(scrollState, scope)
        }

        // Full-width row that scrolls horizontally, starts at the left and clips its tabs
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart)
            .horizontalScroll(scrollState)
            .selectableGroup()
            .clipToBounds()

        val measurePolicy = remember(
            flags, width, height, first, second, third, scrollHelper, extraFlags
        ) {
            // The third lambda is passed last, after extraFlags, which differs from the
            // constructor's order.
            ScrollableTabMeasurePolicy(flags, width, height, first, second, scrollHelper, extraFlags, third)
        }

        SubcomposeLayout(modifier, measurePolicy)
    }
}
