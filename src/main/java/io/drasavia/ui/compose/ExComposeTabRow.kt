/*
 * Lays out a horizontally scrollable row of tabs and offers an indicator modifier for pager-driven
 * tabs. Inside a SubcomposeLayout, the tabs are subcomposed and measured first, with a minimum
 * width. Their summed widths plus edge padding on both sides set the row width, unless a fixed
 * width overrides it. The tabs are then placed left to right, and the resulting positions feed the
 * divider, the indicator and scrollableTabData.onLaidOut, in that order. The pager modifier
 * centres an indicator of a given width under the current page's tab, animating both its offset
 * and its width.
 */
package io.drasavia.ui.compose

import androidx.compose.animation.core.FastOutSlowInEasing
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
import androidx.compose.ui.UiComposable
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import io.drasavia.library.extensions.trace
import io.drasavia.ui.compose.TabRowDefaults.tabIndicatorOffset
import jp.drasavia.R
import kotlin.math.max

/**
 * Shared by tabIndicatorAnimationSpec and by both animations in customPagerTabIndicatorOffset, so
 * all indicator motion uses the same timing.
 */
private const val indicatorAnimationDurationInMillis = 250

val defaultMinTabWidth = Dp(90f)

val tabIndicatorAnimationSpec = tween<Float>(
    durationMillis = indicatorAnimationDurationInMillis,
    easing = FastOutSlowInEasing,
)

/**
 * The default indicator indexes tabPositions with selectedTabIndex, so the index must be within
 * the number of tabs.
 */
@Composable
@UiComposable
fun DrasaviaScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    minItemWidth: Dp = defaultMinTabWidth,
    backgroundColor: Color = colorResource(R.color.bg_base),
    contentColor: Color = contentColorFor(backgroundColor),
    edgePadding: Dp = TabRowDefaults.d,
    indicator: @Composable (tabPositions: List<TabPositionInfo>) -> Unit =
        @Composable { tabPositions ->
            TabRowDefaults.b(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
        },
    screenMaxWidth: Int = 0,
    divider: @Composable () -> Unit = @Composable {},
    tabs: @Composable () -> Unit
) {

    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on scrollState and coroutineScope, so one instance survives recomposition and is
        // rebuilt only when either of them changes.
        val scrollableTabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(scrollState, coroutineScope)
        }
        val screenWidth = LocalConfiguration.current.screenWidthDp
        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
        // Clip the edges of the scroller because we want actual content to go to the edge of the
        // screen (minus contentPadding).
                .clipToBounds()
        ) { constraints ->
            val tabRowWidth = constraints.maxWidth
            trace("### customWidth : $screenMaxWidth")
            val minTabWidth = minItemWidth.roundToPx()
            val tabPaddingStart = edgePadding.roundToPx()
            // The copy keeps the incoming maxWidth and raises only minWidth, so every tab is at
            // least minItemWidth wide, which is 90dp by default.
            val tabConstraints = constraints.copy(minWidth = minTabWidth)
            val tabPlaceables = subcompose(TabSlots.Tabs, tabs).mapIndexed { index, measurable ->
                val placeable = measurable.measure(tabConstraints)
                placeable
            }
            // Edge padding is counted once at each end, so with 16px padding and three 100px tabs
            // the row is 16*2+300 = 332px wide.
            var layoutWidth = tabPaddingStart * 2 + tabPlaceables.fold(0) { curr, it -> curr + it.width }
            // The row is as tall as its tallest tab, and with no tabs the height is 0.
            val layoutHeight = tabPlaceables.fold(0) { curr, it ->
                max(curr, it.height)
            }
            // A fixed width, when given, replaces the measured row width
            if (screenMaxWidth != 0) {
                // The fixed width is passed straight to layout, so it is treated as pixels, not
                // dp.
                layoutWidth = screenMaxWidth
            }
            layout(
                width = layoutWidth,
                height = layoutHeight
            ) {
                // Place tabs
                var left = tabPaddingStart
                // Each tab's position is recorded before left advances by its width. In the 16px
                // example the tabs therefore start at 16, 116 and 216px.
                val tabPositions = tabPlaceables.map {
                    it.placeRelative(left, 0)
                    TabPositionInfo(left = left.toDp(), width = it.width.toDp()).also { _ ->
                        left += it.width
                    }
                }

                // Place divider at the bottom of the row
                subcompose(TabSlots.Divider, divider).forEach {
                    // Setting minWidth to the row width stretches the divider across the whole
                    // row, and the placement below pins it to the bottom edge.
                    val placeable = it.measure(constraints.copy(minWidth = layoutWidth, minHeight = 0, maxHeight = layoutWidth))
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }

                // Place indicator above the divider
                subcompose(TabSlots.Indicator) {
                    // This runs after the tab positions are computed, because the indicator lambda
                    // needs them. The indicator is measured to the full row size and placed at the
                    // origin, so it must position itself through its own modifier.
                    indicator(tabPositions)
                }.forEach {
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }

                // Animate scroller
                scrollableTabData.onLaidOut(
                    this@SubcomposeLayout,
                    tabPaddingStart,
                    tabPositions,
                    selectedTabIndex
                )
            }
        }
    }
}

fun Modifier.customPagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPositionInfo>,
    tabWidth: Dp
): Modifier {
    // The page is read when the modifier is built, not inside composed, and tabPositions must hold
    // an entry for that page.
    val currentPage = pagerState.currentPage
    val currentTabPosition = tabPositions[currentPage]
    return this.composed(
        inspectorInfo = debugInspectorInfo {
            name = "customTabIndicatorOffset"
            value = currentTabPosition
        }
    ) {
        // When tabWidth changes, the width animates with the same 250ms easing as the offset.
        val animWidth by animateDpAsState(
            targetValue = tabWidth,
            animationSpec = tween(
                durationMillis = indicatorAnimationDurationInMillis,
                easing = FastOutSlowInEasing,
            )
        )
        // This centres the indicator under the tab: for a tab from 100dp to 200dp and a 40dp
        // indicator, (200+100-40)/2 gives 130dp, spanning 130 to 170dp.
        val currentPosition by animateDpAsState(
            targetValue = (currentTabPosition.right + currentTabPosition.left - tabWidth) / 2,
            animationSpec = tween(
                durationMillis = indicatorAnimationDurationInMillis,
                easing = FastOutSlowInEasing,
            )
        )
        // Filling the width and then wrapping to BottomStart anchors the indicator at the row's
        // bottom start, so the offset is measured from the row's leading edge.
        this
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = currentPosition)
            .width(animWidth)

    }
}
