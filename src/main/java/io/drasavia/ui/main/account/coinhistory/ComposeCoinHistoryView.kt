/*
 * Builds a coin history screen: a tab row above a horizontal pager, with one tab and one page for
 * each CategoriesCoin entry. Each page lists that category's history items. MainCoinHistoryView
 * makes the tab items from CategoriesCoin.values() and keeps the pager and selectedIndex in step.
 * It also records each tab label's measured width so the pink indicator matches that label. Each
 * page runs HistoryItemView, which asks the shared CoinHistoryViewModel to load its category by
 * name, observes one of two LiveData lists, and reacts to the view model's currentUiState.
 * CoinHistoryItemRowView draws one item as a row with text on the left and the coin value on the
 * right.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CoinHistoryItem
import io.drasavia.model.item.ComponentItem
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.common.compose.EmptyStateView
import io.drasavia.ui.compose.CoinHistoryTabRow
import io.drasavia.ui.compose.TabIndicators
import io.drasavia.ui.compose.TabInteractionSource
import io.drasavia.ui.compose.pagerTabIndicatorOffset
import io.drasavia.ui.compose.activity.ErrorState
import io.drasavia.ui.compose.activity.LoadingState
import io.drasavia.ui.compose.activity.ToastState
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import io.drasavia.ui.search.view.LoadingIndicatorView
import io.drasavia.utils.getContext
import kotlinx.coroutines.launch
import textstyle.DensityTextStyle

/**
 * Draws one history item in a 111dp white row: title, optional description and date stacked on the
 * left, and the bold coin value on the right.
 */
@Composable
fun CoinHistoryItemRowView(coinHistoryItem: CoinHistoryItem) {
    // One density-based style set supplies the title, caption and value styles used below.
    val densityStyle = DensityTextStyle.provider.from(LocalDensity.current)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(111.dp)
            .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all the width the value box leaves free, so long text ends
        // in an ellipsis rather than pushing the value out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(111.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The spacers in this column add up to 16+4+12+16 = 48dp, which leaves 63dp of the
            // 111dp for the text lines. weight(1f, false) lets each line shrink into that space
            // without being forced to fill it.
            Text(
                modifier = Modifier.weight(1f, false),
                text = coinHistoryItem.title,
                color = colorResource(R.color.black1),
                style = densityStyle.titleStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A null description skips this line, but the 4dp and 12dp spacers around it remain,
            // leaving 16dp between title and date.
            coinHistoryItem.description?.let { it ->
                commonTextView(
                    modifier = Modifier.weight(1f, false),
                    text = it,
                    color = colorResource(R.color.black5),
                    style = densityStyle.captionStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            commonTextView(
                modifier = Modifier
                    .weight(1f, false)
                    .wrapContentHeight()
                    .wrapContentWidth(),
                text = coinHistoryItem.historyDate(),
                color = colorResource(R.color.black7),
                style = densityStyle.captionStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // This box is 101dp tall inside the 111dp row and is centred by the row's vertical
        // alignment, so the value sits level with the row's middle.
        Box(
            modifier = Modifier.height(101.dp),
            contentAlignment = Alignment.Center
        ) {
            commonTextView(
                text = coinHistoryItem.coinValue(),
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.black1),
                style = densityStyle.valueStyle
            )
        }
    }
}

/**
 * Shows one pager page: it starts the load for its category, then shows the observed list or the
 * empty state, plus any loading or toast state.
 */
@Composable
fun HistoryItemView(coinHistoryViewModel: CoinHistoryViewModel, tabIndex: Int) {
    var isLoading by remember { mutableStateOf(false) }
    // Keyed on Unit, this runs when the page enters composition and runs again only if the page
    // leaves composition and comes back.
    LaunchedEffect(Unit) {
        // tabIndex is used as an index into CategoriesCoin.values(), the same order the tabs are
        // built in. An index outside that range would throw.
        val state = CategoriesCoin.values()[tabIndex].name
        coinHistoryViewModel.getCoinHistory(state)
    }
    // Only index 0 reads distributedList; every other index reads usedList.
    val historyItemList = when (tabIndex) {
        0 -> coinHistoryViewModel.distributedList.observeAsState()
        else -> coinHistoryViewModel.usedList.observeAsState()
    }
    // Both pages share one view model, so the same state is shown on every page that is currently
    // composed.
    when (val currentUiState = coinHistoryViewModel.currentUiState) {
        is LoadingState -> {
            LoadingIndicatorView()
        }

        is ErrorState -> {
            // Shown as the toast below is: a string resource id or a message text.
            LaunchedEffect(Unit) {
                // Nothing is shown when data is null. The Unit key shows the toast once each time
                // this branch is entered, not once per recomposition.
                currentUiState.data?.let { showToast(it) }
            }
        }

        is ToastState -> {
            LaunchedEffect(Unit) {
                // Same one-time toast as the error branch, using the state's message.
                showToast(currentUiState.message)
            }
        }

        else -> {}
    }

    // The empty state appears only while the observed value is null. A loaded list with no entries
    // gives an empty LazyColumn instead.
    historyItemList.value?.let {
        LazyColumn(
            state = rememberLazyListState(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each item is followed by a 1dp divider, the last one included, with 8dp of spacing
            // between list entries.
            items(it) { item ->
                CoinHistoryItemRowView(item)
                Divider(thickness = 1.dp, color = colorResource(R.color.gray2))
            }
        }
    } ?: run {
        // The message depends on the tab: index 0 gets the empty-plus text and all others the
        // empty-minus text.
        EmptyStateView(
            R.drawable.default_product_none,
            if (tabIndex == 0) R.string.empty_plus_coin else R.string.empty_minus_coin,
            R.string.go_home
        )
    }
}

/**
 * Top-level screen. code picks the starting page, and every page shares one CoinHistoryViewModel.
 */
@Composable
fun MainCoinHistoryView(code: String) {
    val viewModel = viewModel<CoinHistoryViewModel>()
    // Rebuilt on every recomposition. Each entry holds the category's name, its label and its
    // index.
    val tabItemList = ArrayList<ComponentItem>()
    CategoriesCoin.values().forEachIndexed { index, categoriesCoin ->
        tabItemList.add(ComponentItem(categoriesCoin.name, categoriesCoin.label, index))
    }
    // Drives the tab row's selection and which measured width the indicator uses. Tab clicks set
    // it directly, and the effect below sets it on page changes.
    var selectedIndex by remember { mutableStateOf(0) }
    val density = LocalDensity.current
    // measured label width of each tab, used to size the indicator
    val childWidthDP = remember {
        mutableStateListOf<Dp>().apply {
            // Holds one 0dp entry per tab until each label reports its layout. Because the sizes
            // match, childWidthDP[selectedIndex] is always in range.
            repeat(tabItemList.size) { add(0.dp) }
        }
    }
    // Starts on page 1 when CategoriesCoin.used.isDistributed(code) is true, otherwise on page 0.
    val pagerState = rememberPagerState(
        initialPage = if (CategoriesCoin.used.isDistributed(code)) 1 else 0
    ) {
        tabItemList.size
    }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on currentPage, so swipes update the tab selection. It also corrects selectedIndex on
    // first composition, since it starts at 0 even when the pager starts on page 1.
    LaunchedEffect(pagerState.currentPage) {
        selectedIndex = pagerState.currentPage
    }

    Column(
        modifier = Modifier.background(colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CoinHistoryTabRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            selectedTabIndex = selectedIndex,
            edgePadding = 0.dp,
            tabSpacing = 0.dp,
            indicator = { tabPositions ->
                TabIndicators.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(
                        pagerState,
                        tabPositions,
                        childWidthDP[selectedIndex]
                    ),
                    color = colorResource(R.color.pink)
                )
            },
            screenWidthPx = getContext()?.let {
                // Screen width in pixels from the display metrics. It falls back to 0 when
                // getContext() returns null.
                it.resources.displayMetrics.widthPixels
            } ?: run {
                0
            },
            divider = {}
        ) {
            tabItemList.forEachIndexed { index, item ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        selectedIndex = index
                        coroutineScope.launch {
                            // Jumps to the page without animation. The change in currentPage then
                            // reruns the effect above, which writes the same index again.
                            pagerState.scrollToPage(index)
                        }
                    },
                    modifier = Modifier
                        .height(44.dp)
                        .wrapContentWidth()
                        .padding(horizontal = if (index == 0) 20.dp else 0.dp)
                        .zIndex(2f),
                    interactionSource = TabInteractionSource(),
                    selectedContentColor = colorResource(R.color.black1),
                    unselectedContentColor = colorResource(R.color.black7)
                ) {
                    // Each layout pass stores the label's pixel width as dp using the density read
                    // above; for example, 126px at density 3.0 is stored as 42dp.
                    Text(
                        text = item.label,
                        style = DensityTextStyle.provider.from(LocalDensity.current).tabStyle,
                        onTextLayout = { result -> childWidthDP[index] = with(density) { result.size.width.toDp() } }
                    )
                }
            }
        }

        // The page index passed in becomes tabIndex, and each page gets 20dp of side padding.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { index ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Every page receives the same viewModel instance.
                HistoryItemView(viewModel, index)
            }
        }
    }
}
