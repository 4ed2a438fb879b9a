/*
 * Places tabs from left to right, starting at the edge padding, and records each tab's left edge
 * and width in dp. It then subcomposes, measures and places the divider and the indicator, all
 * within the single placement pass. Last, it scrolls the row so that a newly selected tab is
 * centred. It relies on the refs and placeables that measurement has already filled.
 */
package io.drasavia.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Placement block for DrasaviaScrollableTabRow. It reads the row width and height through the shared
 * refs filled in during measurement.
 */
class TabRowLayout(
    val startOffset: Int,
    val placeables: ArrayList<Placeable>,
    val measureScope: SubcomposeMeasureScope,
    val tabContent: @Composable (() -> Unit),
    val scrollableTabState: ScrollableTabState,
    val selectedIndex: Int,
    val constraints: Constraints,
    val tabRowWidth: Ref.IntRef,
    val tabRowHeight: Ref.IntRef,
    val indicator: @Composable (List<TabPlacement>) -> Unit
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * Runs on each placement pass and rebuilds tabPositions from the current placeables every
     * time.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        var left = startOffset
        val tabPositions = ArrayList<TabPlacement>()
        with(placementScope) {
            for (placeable in placeables) {
                // Every tab sits at y 0, and left moves on by each tab's width, so the tabs touch
                // with no gaps.
                placeable.placeRelative(left, 0)
                // Each position is stored as a plain dp number; indicator code turns it back into
                // Dp.
                tabPositions.add(
                    TabPlacement(
                        left.toDp().value,
                        placeable.width.toDp().value
                    )
                )
                left += placeable.width
            }

            // The minimum width equals the full row width, padding included, so the divider spans
            // the whole row.
            measureScope.subcompose(TabSlots.Divider, tabContent).forEach {
                val divider = it.measure(
                    constraints.copy(
                        minWidth = tabRowWidth.element,
                        minHeight = 0,
                        maxHeight = tabRowWidth.element
                    )
                )
                // Dividers sit on the bottom edge of the row
                divider.placeRelative(0, tabRowHeight.element - divider.height)
            }

            // The indicator is given exactly the row's size and placed at the origin; its own
            // modifier sets where it appears.
            measureScope.subcompose(TabSlots.Indicator) {
                indicator(tabPositions)
            }.forEach {
                it.measure(
                    Constraints.fixed(
                        tabRowWidth.element,
                        tabRowHeight.element
                    )
                ).placeRelative(0, 0)
            }
        }

        // Scroll so that a newly selected tab ends up centred in the viewport
        if (scrollableTabState.lastSelectedIndex != selectedIndex) {
            // The index is recorded before any scroll, so later placement passes with the same
            // selection do not scroll again, even when the index matches no tab.
            scrollableTabState.lastSelectedIndex = selectedIndex
            tabPositions.getOrNull(selectedIndex)?.let {
                val lastTab = tabPositions.last()
                // The right edge of the last tab, in pixels, plus one edge padding.
                val totalWidth =
                    with(measureScope) { (lastTab.left + lastTab.width).dp.roundToPx() } + startOffset
                // The visible width is the content width minus the scroll range. For example, a
                // totalWidth of 1000 with maxValue 400 gives a viewport of 600. A tab at 700 that
                // is 100 wide then targets 700 - (300 - 50) = 450, which is clamped to 400.
                val scrollableViewport = totalWidth - scrollableTabState.scrollState.maxValue
                val targetScrollTo = with(measureScope) {
                    it.left.dp.roundToPx() - (scrollableViewport / 2 - it.width.dp.roundToPx() / 2)
                }.coerceIn(
                    0,
                    (totalWidth - scrollableViewport).coerceAtLeast(0)
                )
                if (scrollableTabState.scrollState.value != targetScrollTo) {
                    // The scroll runs in the remembered coroutine scope rather than during
                    // placement, and it starts only when the position would change.
                    scrollableTabState.scope.launch {
                        scrollableTabState.scrollState.scrollTo(targetScrollTo)
                    }
                }
            }
        }
    }
}
