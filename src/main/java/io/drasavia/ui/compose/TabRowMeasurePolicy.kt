/*
 * Measures a horizontal row of tabs through subcomposition. invoke passes the stored settings and
 * the incoming constraints to measureTabRowMain. That method measures each tab with a raised
 * minimum width, adds up their widths between two edge paddings, and uses the tallest tab as the
 * row height. It then places the children through a layout helper, which also receives the
 * indicator, the scroll state and the selected index.
 */
package io.drasavia.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import io.drasavia.library.extensions.trace
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.math.max

internal class TabRowMeasurePolicy(
    private val customWidth: Int,
    private val tabMinWidth:androidx.compose.ui.unit.Dp,
    private val edgePadding: androidx.compose.ui.unit.Dp,
    private val tabsContent:androidx.compose.runtime.internal.ComposableLambda,
    private val indicator: Function2<*, *, *>,
            private val state: ScrollableTabState,
            private val selectedIndex: Int,
            private val tabContent: Function3<*, *, *, *>,

    ) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    /**
     * tabsContent is stored as a ComposableLambda and cast unchecked to a no-argument composable
     * before use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: SubcomposeMeasureScope, p2: Constraints): MeasureResult =
        p1.measureTabRowMain(
            tabMinWidth,
            edgePadding,
            tabsContent as @Composable () -> Unit,
            indicator,
            state,
            selectedIndex,
            tabContent,
            p2, customWidth
        )

    fun SubcomposeMeasureScope.measureTabRowMain(
        tabMinWidth: Dp,
        edgePadding: Dp,
        tabsContent: @Composable () -> Unit,
        indicator: Function2<*, *, *>,
        state: ScrollableTabState,
        selectedIndex: Int,
        tabContent: Function3<*, *, *, *>,
        constraints: Constraints,
        customWidth: Int
    ): MeasureResult { // Track the width of all the tabs so that we can use it for scrolling
        trace("### customWidth : $customWidth")
        val tabMinWidth = tabMinWidth.roundToPx()
        val edgePadding = edgePadding.roundToPx()
        // Only minWidth is raised, so each tab is at least tabMinWidth wide while the parent's
        // maximum still applies.
        val tabConstraints = constraints.copy(minWidth = tabMinWidth)

        var layoutHeight = 0
        // Width starts with edge padding on both sides. With 16px padding and tabs of 90px and
        // 120px, it ends at 32 + 210 = 242px.
        var layoutWidth = edgePadding * 2

        val tabRowPlaceables = subcompose(TabSlots.Tabs, tabsContent).map { measurable ->
            measurable.measure(tabConstraints)
        }
        tabRowPlaceables.forEach { placeable ->
            layoutWidth += placeable.width
            layoutHeight = max(layoutHeight, placeable.height)
        }
        // Zero keeps the measured width. Any other value replaces it outright, which drops both
        // the summed tab widths and the padding.
        if (customWidth != 0) {
            layoutWidth = customWidth
        }
        // The placement step gets the parent's original constraints, not the raised-minimum
        // tabConstraints.
        return layout(layoutWidth, layoutHeight) {
            // Position the children.
            layout(
                padding = edgePadding,
                tabRowPlaceables = tabRowPlaceables,
                density = this@measureTabRowMain,
                indicator = indicator,
                state = state,
                selectedIndex = selectedIndex,
                constraints = constraints,
                layoutWidth = layoutWidth,
                layoutHeight = layoutHeight,
                tabContent = tabContent,
            )
        }
    }

}
