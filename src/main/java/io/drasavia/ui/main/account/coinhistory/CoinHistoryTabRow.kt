/*
 * Renders one pager page per CategoriesCoin entry under a scrollable tab row, with the coin
 * history on one page and the expiring coins on every other. CoinHistoryTabRow owns the pager
 * state, the chosen sort type and whether the sort sheet is shown, and passes them down to
 * HistoryItemView. HistoryItemView asks the caller for data through getContent whenever its page
 * index or sort type changes, then picks one of three views. The unsorted history reads
 * LazyPagingItems and follows their refresh and append load states. The sorted history and the
 * expiry list render a plain list gated by the shared LoadingState, and on failure they toast the
 * message and call resetLoadingState.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import collection.StableList
import collection.toStableList
import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.common.compose.EmptyDataView
import io.drasavia.ui.compose.CustomScrollableTabRow
import io.drasavia.ui.compose.CustomTabRowDefaults
import io.drasavia.ui.compose.TabInteractionSource
import io.drasavia.ui.compose.customTabIndicatorOffset
import io.drasavia.ui.main.account.coinhistory.compose.CoinInfo
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSortBottomSheet
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSortButton
import io.drasavia.ui.search.view.LoadingView
import io.drasavia.utils.getContext
import io.drasavia.utils.compose.screenSizeDp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import loading.LoadingFailure
import loading.LoadingIdle
import loading.LoadingInProgress
import loading.LoadingState
import loading.LoadingSuccess
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import theme.ComicoTypography

/**
 * Used twice in the tab row call below: passed on as is, and subtracted from half the screen width
 * in dp.
 */
private val EDGE_PADDING = 20.dp
/**
 * categoriesCoin only picks the page shown first. The data itself arrives through the list, paging
 * and loadingState parameters, which the caller is expected to refresh when getContent is invoked.
 */
@Composable
fun CoinHistoryTabRow(
    categoriesCoin: CategoriesCoin,
    coinsList: StableList<CoinHistoryItem>,
    coinExpireList: StableList<CoinHistoryItem>,
    coinPagingItems: LazyPagingItems<CoinHistoryItem>,
    getContent: (Int, CoinSortType) -> Unit,
    loadingState: LoadingState,
    resetLoadingState: () -> Unit
) {
    val density = LocalDensity.current
    // Measured label width of each tab, used to size the indicator
    val tabWidths = remember {
        // Holds one entry per category, each 0.dp until that tab's label reports its layout. It is
        // a plain list rather than snapshot state, so a width written in onTextLayout is only read
        // on a later recomposition.
        MutableList(CategoriesCoin.entries.size) { 0.dp }
    }
    // When categoriesCoin.isCoinHistory() is true the pager opens on page 0, otherwise on page 1.
    // rememberPagerState applies initialPage only when the state is first created, so a later
    // categoriesCoin change does not move the pager.
    val initialPage = if (!categoriesCoin.isCoinHistory()) 1 else 0
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { CategoriesCoin.entries.size })
    val coroutineScope = rememberCoroutineScope()
    val screenWidth = screenSizeDp().width

    val currentSortType = remember { mutableStateOf(CoinSortType.ALL) }
    val isShowBottomSheet = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the display width in pixels, or 0 when getContext() yields null.
        val screenWidthPixels = getContext()?.resources?.displayMetrics?.widthPixels ?: 0
        // The indicator lambda reads tabWidths at pagerState.currentPage, so the indicator takes
        // the measured label width of whichever page is current.
        CustomScrollableTabRow(
            pagerState.currentPage,
            Modifier.fillMaxWidth(),
            screenWidth / 2 - EDGE_PADDING,
            Color.Transparent,
            Color.Transparent,
            EDGE_PADDING,
            { tabPositions ->
                CustomTabRowDefaults.Indicator(
                    modifier = Modifier.customTabIndicatorOffset(
                        pagerState,
                        tabPositions,
                        tabWidths[pagerState.currentPage]
                    ),
                    color = colorResource(R.color.secondary)
                )
            },
            screenWidthPixels,
            { }
        ) {
            CategoriesCoin.entries.forEachIndexed { index, coin ->
                Tab(
                    modifier = Modifier.height(48.dp),
                    selected = pagerState.currentPage == index,
                    interactionSource = TabInteractionSource(),
                    selectedContentColor = ComicoTheme.colors.selectedTab,
                    unselectedContentColor = ComicoTheme.colors.unselectedTab,
                    onClick = {
                        coroutineScope.launch {
                            // Only the pager is moved here; the tab's selected flag and the
                            // indicator both follow pagerState.currentPage once the scroll settles
                            // on the page.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                ) {
                    Text(
                        text = stringResource(coin.label),
                        onTextLayout = { textLayoutResult ->
                            tabWidths[index] = with(density) { textLayoutResult.size.width.toDp() }
                        },
                        style = ComicoTypography.forDensity(LocalDensity.current).tabLabel
                    )
                }
            }
        }
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState
        ) {

            // The same sort type is passed to every page, so a change of sort recomposes all
            // composed pages.
            val sortType = currentSortType.value

            HistoryItemView(
                it,
                sortType,
                coinsList,
                coinExpireList,
                coinPagingItems,
                loadingState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                getContent,
                resetLoadingState
            ) {
                // Only the history page shows the sort button that calls this.
                isShowBottomSheet.value = true
            }
        }
    }
    // The sheet is composed outside the Column and exists only while the flag is true.
    if (isShowBottomSheet.value) {
        CoinsSortBottomSheet(
            currentSortType.value,
            {
                // Storing the new type changes HistoryItemView's effect key, so getContent runs
                // again with the new sort.
                currentSortType.value = it
                isShowBottomSheet.value = false
            }, {
                // Dismissing closes the sheet and keeps the current sort type.
                isShowBottomSheet.value = false
            }
        )
    }
}

/**
 * tabIndex is the pager page index, and it is compared with CategoriesCoin ordinals. This matches
 * because the page count is built from CategoriesCoin.entries.
 */
@Composable
private fun HistoryItemView(
    tabIndex: Int,
    selectedType: CoinSortType,
    coinsList: StableList<CoinHistoryItem>,
    coinExpireList: StableList<CoinHistoryItem>,
    coinPagingItems: LazyPagingItems<CoinHistoryItem>,
    loadingState: LoadingState,
    modifier: Modifier = Modifier,
    getContent: (Int, CoinSortType) -> Unit,
    resetLoadingState: () -> Unit,
    showBottomSheet: () -> Unit,
) {
    val isCoinHistory = tabIndex == CategoriesCoin.COIN_HISTORY.ordinal

    // Restarts on every change of page or sort. For example, picking a new type on the history
    // page calls getContent(COIN_HISTORY.ordinal, newType).
    LaunchedEffect(tabIndex, selectedType) {
        getContent(tabIndex, selectedType)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isCoinHistory) {
            CoinsSortButton(
                selectedType,
                Modifier.padding(top = 20.dp),
                showBottomSheet
            )
        }
        // Only ALL on the history page uses paged data; any other sort type uses coinsList with
        // loadingState.
        if (isCoinHistory && selectedType == CoinSortType.ALL) {
            CoinHistoryAll(coinPagingItems)
        } else if (isCoinHistory) {
            CoinHistoryFiltered(
                loadingState,
                coinsList,
                resetLoadingState
            )
        } else {
            // Every page that is not COIN_HISTORY shows the expiry list, whatever the sort type.
            ExpireCoin(loadingState, coinExpireList, resetLoadingState)
        }
    }
}

@Composable
private fun CoinHistoryAll(coinPagingItems: LazyPagingItems<CoinHistoryItem>) {
    // Zero items with a refresh that is still Loading also lands here. The Loading footer below is
    // therefore only reached once items exist.
    if (coinPagingItems.itemCount == 0 && coinPagingItems.loadState.refresh !is LoadState.Error) {
        EmptyDataView(
            themeIndex = R.drawable.ico_alert_comic,
            title = R.string.ERROR_NO_HISTORY_DATA_TITLE,
            description = R.string.ERROR_NO_DATA_T1_SB1
        )
    } else {
        val lazyListState = rememberLazyListState()
        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(top = 8.dp),
        ) {
            items(
                count = coinPagingItems.itemCount,
                key = coinPagingItems.itemKey()
            ) { index ->
                coinPagingItems[index]?.let {
                    // Null entries render nothing. Loaded ones get vertical padding and a divider,
                    // which the sorted and expiry lists do not add.
                    CoinInfo(it, modifier = Modifier.padding(vertical = 20.dp))
                    HorizontalDivider(color = colorResource(R.color.border_cell))
                }
            }

            when {
                // The branches are checked in order, so a refresh state takes precedence over
                // append, and at most one footer item is added.
                coinPagingItems.loadState.refresh is LoadState.Loading -> {
                    item { PagerAppendLoading() }
                }
                coinPagingItems.loadState.refresh is LoadState.Error -> {
                    item {
                        // The cast repeats the type check made by this branch's condition.
                        val error = (coinPagingItems.loadState.refresh as LoadState.Error).error
                        // ifEmpty turns an empty message into null, so neither a null nor an empty
                        // message shows a toast.
                        val message = error.message?.ifEmpty { null }
                        message?.let {
                            // Keyed on Unit, the toast runs once while this footer item stays
                            // composed. It runs again only if the item leaves composition and
                            // returns.
                            LaunchedEffect(Unit) {
                                showToast(it)
                            }
                        }
                    }
                }
                // Shown as the last list item while the next page is loading.
                coinPagingItems.loadState.append is LoadState.Loading -> {
                    item { PagerAppendLoading() }
                }
                coinPagingItems.loadState.append is LoadState.Error -> {
                    item {
                        val error = (coinPagingItems.loadState.append as LoadState.Error).error
                        val message = error.message?.ifEmpty { null }
                        message?.let {
                            LaunchedEffect(Unit) {
                                showToast(it)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A centered spinner with 16.dp padding, used as the footer for both refresh and append loading.
 */
@Composable
fun PagerAppendLoading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = ComicoTheme.colors.progress)
    }
}

@Composable
private fun CoinHistoryFiltered(
    loadingState: LoadingState,
    coinsList: StableList<CoinHistoryItem>,
    resetLoadingState: () -> Unit,
) {
    // LoadingIdle renders nothing, so the list appears only after the caller reports
    // LoadingSuccess.
    when (loadingState) {
        is LoadingInProgress -> {
            LoadingView()
        }
        is LoadingSuccess -> {
            // Emptiness is only checked after success, so an empty list during loading shows the
            // spinner instead.
            if (coinsList.isEmpty()) {
                EmptyDataView(
                    themeIndex = R.drawable.ico_alert_comic,
                    title = R.string.ERROR_NO_HISTORY_DATA_TITLE,
                    description = R.string.ERROR_NO_DATA_T1_SB1
                )
            } else {
                val lazyListState = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                    contentPadding = PaddingValues(top = 8.dp),
                ) {
                    // No key is given, so rows are tracked by position.
                    items(coinsList) {
                        CoinInfo(it)
                    }
                }
            }
        }
        LoadingIdle -> Unit
        is LoadingFailure -> {
            val message = loadingState.message.ifEmpty { null }
            message?.let {
                LaunchedEffect(Unit) {
                    showToast(it)
                }
            }
            // Called directly in composition, not inside the effect, so it runs on each
            // composition while the state is LoadingFailure.
            resetLoadingState()
        }
    }
}

/**
 * Follows the same state handling as CoinHistoryFiltered. It differs in its empty-state title and
 * in not filling the page size with its LazyColumn.
 */
@Composable
private fun ExpireCoin(
    loadingState: LoadingState,
    coinsList: StableList<CoinHistoryItem>,
    resetLoadingState: () -> Unit
) {
    when (loadingState) {
        is LoadingInProgress -> {
            LoadingView()
        }
        is LoadingSuccess -> {
            if (coinsList.isEmpty()) {
                EmptyDataView(
                    themeIndex = R.drawable.ico_alert_comic,
                    title = R.string.ERROR_NO_EXPIRE_DATA_TIPS_TITLE,
                    description = R.string.ERROR_NO_DATA_T1_SB1
                )
            } else {
                val lazyListState = rememberLazyListState()
                LazyColumn(
                    state = lazyListState,
                    contentPadding = PaddingValues(top = 8.dp),
                ) {
                    items(coinsList) {
                        CoinInfo(it)
                    }
                }
            }
        }
        LoadingIdle -> Unit
        is LoadingFailure -> {
            val message = loadingState.message.ifEmpty { null }
            message?.let {
                LaunchedEffect(Unit) {
                    showToast(it)
                }
            }
            resetLoadingState()
        }
    }
}

/**
 * Passes the same 20 generated items as the sorted list, the expiry list and a single paging
 * snapshot. With LoadingIdle, only the unsorted history shows rows.
 */
@Preview(showBackground = true)
@Composable
fun CoinHistoryTabRowPreview() {
    ComicoTheme(false) {
        val coinsList = mutableListOf<CoinHistoryItem>().apply {
            for (i in 1..20) {
                add(
                    CoinHistoryItem(
                        id = i,
                        coin = 100,
                        type = 0,
                        typeName = "Comic FASDFADFASDFASDFASDFAGGGGGGGGG",
                        typeId = i,
                        date = "2024/06/14"
                    )
                )
            }
        }
        // PagingData.from wraps a fixed list in a single loaded page, so the preview needs no
        // paging source.
        val coinPagingItem = MutableStateFlow(PagingData.from(coinsList)).collectAsLazyPagingItems()
        CoinHistoryTabRow(
            categoriesCoin = CategoriesCoin.COIN_HISTORY,
            coinsList = coinsList.toStableList(),
            coinExpireList = coinsList.toStableList(),
            coinPagingItems = coinPagingItem,
            getContent = { _, _ -> },
            loadingState = LoadingIdle,
            resetLoadingState = {}
        )
    }
}
