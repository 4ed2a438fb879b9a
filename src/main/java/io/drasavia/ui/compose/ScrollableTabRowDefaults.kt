/*
 * Builds a tab row that scrolls sideways, plus a modifier that slides an indicator under the
 * current pager page. DrasaviaScrollableTabRow measures every tab inside a SubcomposeLayout and
 * adds the widths and the tallest height into IntRefs. It then hands those refs, the tab
 * placeables and a remembered ScrollableTabState to TabRowLayout, which places the tabs.
 * TabRowLayout also subcomposes the divider and the indicator, then scrolls toward the selected
 * tab. customPagerTabIndicatorOffset turns the TabPlacement list that the indicator receives into
 * an animated offset and width.
 */
package io.drasavia.ui.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.contentColorFor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.R
import kotlin.jvm.internal.Ref

/**
 * Default edgePadding. The row width counts it twice, once for each side.
 */
private val ScrollableTabRowPadding = 90.dp

/**
 * One tween for the indicator slide: 250 ms, no delay, FastOutSlowIn easing.
 */
val indicatorAnimationSpec: TweenSpec<Dp> = tween(
    durationMillis = 250,
    delayMillis = 0,
    easing = FastOutSlowInEasing
)

@Composable
fun DrasaviaScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    edgePadding: Dp = ScrollableTabRowPadding,
    containerColor: Color = colorResource(R.color.com_bg_sub),
    contentColor: Color = contentColorFor(containerColor),
    minTabWidth: Dp,
    indicator: @Composable (tabPositions: List<TabPlacement>) -> Unit,
    tabHeight: Int,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = contentColor
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on the scroll state and the scope, so lastSelectedIndex survives recomposition and
        // only resets when either key changes.
        val scrollableTabState = remember(scrollState, coroutineScope) {
            ScrollableTabState(scrollState, coroutineScope)
        }
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
        ) { constraints ->
            val tabMinWidth = minTabWidth.roundToPx()
            // The edge padding in pixels. It is the x position of the first tab and is added twice
            // to the row width.
            val edgePaddingPx = edgePadding.roundToPx()
            // tabHeight is taken as dp and caps each tab's measured height.
            val tabMaxHeight = tabHeight.dp.roundToPx()
            val tabPlaceables = ArrayList<Placeable>()
            // The totals are kept in IntRefs so TabRowLayout reads the same values during
            // placement. For example, at density 2 the default 90dp padding starts the width at
            // 360px, and three 200px tabs bring it to 960px.
            val tabRowWidth = Ref.IntRef().apply { element = edgePaddingPx * 2 }
            val tabRowHeight = Ref.IntRef()

            // Each tab gets at least tabMinWidth and at most tabMaxHeight. Its minimum height is
            // 0, and its maximum width stays that of the incoming constraints.
            subcompose(TabSlots.Tabs, tabs).forEach { measurable ->
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = tabMinWidth,
                        minHeight = 0,
                        maxHeight = tabMaxHeight
                    )
                )
                tabPlaceables.add(placeable)
                tabRowWidth.element += placeable.width
                // The row height is the height of the tallest tab.
                tabRowHeight.element = maxOf(tabRowHeight.element, placeable.height)
            }

            // The divider and the indicator are not measured here. They are subcomposed inside the
            // placement block, so the measure scope and the constraints are passed along.
            val tabRowLayout = TabRowLayout(
                edgePaddingPx,
                tabPlaceables,
                this,
                divider,
                scrollableTabState,
                selectedTabIndex,
                constraints,
                tabRowWidth,
                tabRowHeight,
                indicator
            )
            // The reported width includes the padding on both sides, which gives the scroll range
            // room beyond the last tab.
            layout(tabRowWidth.element, tabRowHeight.element, placementBlock = tabRowLayout)
        }
    }
}

/**
 * Declared on Modifier.Companion, so it is called as Modifier.customPagerTabIndicatorOffset.
 * pagerState.currentPage indexes tabPositions directly, so page n must map to tab n.
 */
fun Modifier.Companion.customPagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPlacement>,
    indicatorWidth: Dp
): Modifier {
    val currentTab = tabPositions[pagerState.currentPage]
    return composed(
        inspectorInfo = if (isDebugInspectorInfoEnabled) {
            {
                // Inspector details are built only when debug inspection is on; otherwise
                // NoInspectorInfo is used.
                name = "customPagerTabIndicatorOffset"
                value = currentTab
            }
        } else {
            NoInspectorInfo
        }
    ) {
        // Centres an indicator of the given width under the current tab
        val indicatorOffset by animateDpAsState(
            targetValue = currentTab.left.dp + (currentTab.width.dp - indicatorWidth) / 2,
            animationSpec = indicatorAnimationSpec
        )

        // TabPlacement values are dp numbers, so .dp turns them back into Dp. For example, a tab
        // at 100dp that is 80dp wide, with a 40dp indicator, gives a target of 100 + 20 = 120dp.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(indicatorWidth)
    }
}
