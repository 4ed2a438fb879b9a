/*
 * Builds the coin history screen from single mock entries so it can render without a live data
 * source. The history and expire lists go in as persistent lists, the passed lambdas do nothing,
 * and the paged history comes from a fixed one-item flow.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasavia.core.CategoriesCoin
import io.drasavia.model.CoinExpireItem
import io.drasavia.model.CoinHistoryItem
import io.drasavia.model.item.CoinItem
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import menu.MenuItemClickAction

/** Coin history screen filled with mock data. */
@Composable
fun coinHistoryPreview() {
    val item = CoinItem.mock()
    val historyList = listOf(CoinHistoryItem.mock())
    val expireList = listOf(CoinExpireItem.mock())

    // flowOf emits a single PagingData built from a static list, so the pager has no further pages
    // to load.
    val pagingFlow: Flow<PagingData<CoinHistoryItem>> = flowOf(PagingData.from(listOf(CoinHistoryItem.mock())))
    // collectAsLazyPagingItems is itself composable, so the conversion has to happen inside this
    // function.
    val armyAdapterLazy = pagingFlow.collectAsLazyPagingItems()

    CoinHistoryScreen(
        CategoriesCoin.COIN_HISTORY,
        item,
        historyList.toPersistentList(),
        expireList.toPersistentList(),
        armyAdapterLazy,
        MenuItemClickAction("1"),
        { _, _ -> },
        {},
        {}
    )
}
