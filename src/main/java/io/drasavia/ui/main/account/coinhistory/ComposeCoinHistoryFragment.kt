/*
 * Shows two lists of CoinHistoryItem records in a Compose screen hosted by a fragment: a top bar
 * with a back action above a two-tab scrollable row and a horizontal pager. onCreateView hands a
 * ComposeView to Container, which builds a Scaffold and gives its body to CombinedTab. The pager
 * state decides which tab is selected: a tab click animates the pager, and each change of
 * currentPage asks CoinHistoryViewModel to reload that page's list. Each tab records its width
 * after layout into a shared state list, which the indicator modifier reads to size and center the
 * underline.
 */
package io.drasavia.ui.main.account.coinhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import io.drasavia.ui.base.BaseFragment
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.dp
import io.drasavia.utils.compose.navigationIcon
import jp.drasavia.R
import kotlinx.coroutines.launch

class ComposeCoinHistoryFragment : BaseFragment() {
    /**
     * The screen is built entirely in Compose, so the fragment returns a ComposeView made from its
     * own context instead of inflating a layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Container()
            }
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun CombinedTab(paddingValues: PaddingValues) {
        // The size of this list sets both the pager's page count and the number of tabWidths
        // slots. The when blocks below handle only indices 0 and 1, so the label order must match
        // that mapping.
        val tabData: List<String> = listOf(stringResource(id = R.string.coin_plus), stringResource(id = R.string.coin_minus))
        val pagerState: PagerState = rememberPagerState(tabData.size)
        val density: Density = LocalDensity.current
        // Each tab starts at 0.dp and gets its real width only after its first layout pass, so the
        // indicator has zero width on the first frame. This is a snapshot state list, so writing a
        // width recomposes the indicator that reads it.
        var tabWidths = remember { mutableStateListOf<Dp>().apply { repeat(tabData.size) { add(0.dp) } } }
        // This value is read from the pager rather than stored separately, so the highlighted tab
        // follows both swipes and clicks.
        val selectedTabIndex = pagerState.currentPage
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier
        ) {
            // The indicator lambda indexes tabPositions and tabWidths with the same
            // selectedTabIndex, so both lists must have one entry per tab. The built-in divider is
            // left empty because a separate Divider is drawn below the row.
            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier
                    .height(48.dp)
                    .wrapContentWidth(),
                backgroundColor = colorResource(id = R.color.bg_base),
                contentColor = colorResource(id = R.color.primary),
                edgePadding = 0.dp,
                divider = {
                },
                indicator = { tabPositions: List<TabPosition> ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.customTabIndicatorOffset(
                            currentTabPosition = tabPositions[selectedTabIndex],
                            tabWidth = tabWidths[selectedTabIndex]
                        )
                    )
                }
            ) {
                // Each tab converts its measured pixel width to dp through the current density.
                // For example, 150 px at density 3.0 is stored as 50.dp.
                tabData.forEachIndexed { index, tabText: String ->
                    Tab(
                        selectedContentColor = colorResource(id = R.color.gray020),
                        unselectedContentColor = colorResource(id = R.color.gray040),
                        selected = selectedTabIndex == index,
                        text = { Text(text = tabText, fontSize = 15.dp()) },
                        modifier = Modifier.onGloballyPositioned { tabPosition: LayoutCoordinates ->
                            tabWidths[index] = with(density) { tabPosition.size.width.toDp() }
                        },
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage suspends, so it runs in the composition's
                                // coroutine scope. The resulting change to currentPage, not this
                                // click, is what triggers the reload below.
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    )
                }
            }
            // This 1dp line stands in for the tab row's own divider, which was left empty.
            Divider(
                modifier = Modifier,
                color = colorResource(id = R.color.gray070),
                thickness = 1.dp
            )
            // The viewModels() delegate is scoped to the fragment, so each recomposition gets the
            // same ViewModel instance rather than a new one.
            val mainViewModel: CoinHistoryViewModel by viewModels()
            // Keyed on the pager's currentPage, so this runs whenever the current page changes,
            // whether by a swipe or a tab click. It loads the list for that page with clear = true.
            LaunchedEffect(pagerState.currentPage) {
                when (pagerState.currentPage) {
                    0 -> mainViewModel.getCoinHistory(clear = true)
                    1 -> mainViewModel.getCoinHistoryUse(clear = true)
                }
            }
            // weight(1f) gives the pager all the column height left below the tab row and the
            // divider.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
            ) { page: Int ->
                when (page) {
                    0 -> {
                        LazyColumnData(mainViewModel.historyResponse)
                    }
                    1 -> {
                        LazyColumnData(mainViewModel.usedResponse)
                    }
                }
            }
        }
    }

    /**
     * Keys are built from each item's string form. LazyColumn requires keys to be unique, so no
     * two items in one list may render to the same string.
     */
    @Composable
    fun LazyColumnData(movieList: List<CoinHistoryItem>) {

        // Each call remembers its own scroll state, so each pager page keeps its own position
        // while it stays composed.
        val lazyListState: LazyListState = rememberLazyListState()

        LazyColumn(
            modifier = Modifier,
            state = lazyListState
        ) {
            itemsIndexed(
                items = movieList,
                key = { _, item: CoinHistoryItem ->
                    "$item"
                }
            ) { _: Int, item: CoinHistoryItem ->
                CoinCell(item)
            }
        }
    }

    @Composable
    fun CoinCell(item: CoinHistoryItem) {
        // The fixed 102dp height is the 100dp row plus a 1dp spacer plus the 1dp divider.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(102.dp)
        ) {
            // The 16dp top and bottom padding leave 68dp of the 100dp row for content. The 20dp
            // side padding insets both the text column and the amount box.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(20.dp, 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // With fill = false, the text column takes only the width it needs, up to whatever
                // is left after the 81dp amount box.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.title,
                        color = colorResource(id = R.color.gray010),
                        fontSize = 14.dp(),
                        lineHeight = 20.dp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null description becomes an empty string, so the Text is still laid out
                    // and the spacing below it stays the same.
                    Text(
                        text = item.description ?: "",
                        color = colorResource(id = R.color.gray030),
                        fontSize = 14.dp(),
                        lineHeight = 20.dp()
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = item.historyDate(),
                        modifier = Modifier
                            .wrapContentWidth(Alignment.End),
                        color = colorResource(id = R.color.gray040),
                        fontSize = 11.dp(),
                        lineHeight = 13.dp()
                    )
                }
                // The amount sits in a fixed 81dp box. The child's align(Center) overrides the
                // box's CenterEnd alignment for that Text, and textAlign End applies only when the
                // value wraps across lines.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(81.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Text(
                        text = item.coinValue(),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = colorResource(id = R.color.gray010),
                        fontSize = 20.dp(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                        lineHeight = 24.dp()
                    )
                }
            }
            Spacer(modifier = Modifier.height(1.dp))
            Divider(
                color = colorResource(id = R.color.gray070),
                thickness = 1.dp
            )
        }
    }

    @Composable
    fun Container() {
        // The background comes from the toColorFromRes extension on the resource id. The content
        // padding the Scaffold supplies is passed through to CombinedTab.
        Scaffold(
            backgroundColor = Color(R.color.bg_base.toColorFromRes),
            topBar = {
                CenterTopAppBar(
                    title = stringResource(id = R.string.coin_history),
                    navigationIcon = navigationIcon(
                        icon = painterResource(id = R.drawable.ico_nav_back),
                        onClick = {
                            requireActivity().onBackPressed()
                        }
                    )
                )
            }
        ) {
            CombinedTab(it)
        }
    }

    // Centers an indicator of the measured tab width under the current tab
    fun Modifier.customTabIndicatorOffset(
        currentTabPosition: TabPosition,
        tabWidth: Dp
    ): Modifier = composed(
        inspectorInfo = debugInspectorInfo {
            // These inspector values are read only by layout-inspection tooling and do not affect
            // drawing.
            name = "customTabIndicatorOffset"
            value = currentTabPosition
        }
    ) {
        // The indicator is centered on the tab's midpoint. For example, with left 0dp, right 120dp
        // and tabWidth 80dp, the offset is (0 + 120 − 80) / 2 = 20dp, so the indicator spans
        // 20–100dp, centered at 60dp.
        val indicatorOffset = (currentTabPosition.left + currentTabPosition.right - tabWidth) / 2
        // fillMaxWidth followed by wrapContentSize(BottomStart) pins the indicator to the
        // bottom-left of the row before the offset and the width are applied.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(tabWidth)
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): ComposeCoinHistoryFragment {
            return ComposeCoinHistoryFragment()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): ComposeCoinHistoryFragment {
            // The bundle may be null, in which case arguments stays null.
            return ComposeCoinHistoryFragment().apply { arguments = bundle }
        }
    }
}
