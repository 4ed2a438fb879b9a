/*
 * Renders the coin history tab row from one-item mock lists and a fixed one-item paging flow,
 * whose lazy paging items are collected during composition. It also supplies small composable
 * pieces: a full-width divider and two list-item contents, one showing a progress view and one
 * showing the pager's append-loading view.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.model.CoinExpireItem
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.compose.TabRowDefaults2
import io.drasavia.ui.search.view.ProgressView
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import menu.MenuItemClickAction

/** Coin history tab row filled with mock data. */
@Composable
fun tabRowPreview() {
    // COIN_HISTORY is passed as the tab row's selected category.
    val tab: CategoriesCoin = CategoriesCoin.COIN_HISTORY
    val historyList = listOf(CoinHistoryItem.mock())
    val expireList = listOf(CoinExpireItem.mock())

    val pagingFlow: Flow<PagingData<CoinHistoryItem>> = flowOf(PagingData.from(listOf(CoinHistoryItem.mock())))
    val armyAdapterLazy = pagingFlow.collectAsLazyPagingItems()

    CoinHistoryTabRow(
        tab,
        historyList.toPersistentList(),
        expireList.toPersistentList(),
        armyAdapterLazy,
        { _, _ -> },
        MenuItemClickAction("1"),
        { }
    )
}

@Composable
fun tabDividerContent() {
    // colorResource resolves the stroke colour from app resources at composition time.
    TabRowDefaults2.divider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.colorDisabled_Stroke_press)
    )
}

/**
 * As LazyItemScope extensions, this and the next function can only be called from inside a lazy
 * list item block.
 */
@Composable
fun LazyItemScope.emptyItemContent() = ProgressView()

@Composable
fun LazyItemScope.appendLoadingItemContent() = PagerAppendLoading()
