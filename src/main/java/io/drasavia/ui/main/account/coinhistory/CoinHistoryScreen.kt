/*
 * Builds the coin history screen: a scaffold with a titled top bar and back action over a column
 * that stacks the balance summary, a thick divider and the tabbed history area. The screen holds
 * no state of its own. Its lists, paging items, loading state and the getContent and
 * resetLoadingState callbacks are passed unchanged to CoinHistoryTabRow. A light/dark preview is
 * declared but renders nothing from the screen.
 */
package io.drasavia.ui.main.account.coinhistory

import collections.ImmutableList2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.compose.activity.ComicListItem
import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.model.CoinHistoryItem
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.common.compose.CommonTopBarStringRes
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSummary

/**
 * Stateless screen, so the caller owns and supplies all data and loading state, and recomposition
 * follows only these parameters.
 */
@Composable
fun CoinHistoryScreen(
    categoriesCoin: CategoriesCoin,
    coinItem: CoinItem,
    coinsList: ImmutableList2,
    coinExpireList: ImmutableList2,
    coinPagingItems: LazyPagingItems<CoinHistoryItem>,
    loadingState: ComicListItem,
    getContent: (Int, CoinSortType) -> Unit,
    onClickBack: () -> Unit,
    resetLoadingState: () -> Unit,
) {
    // The scaffold's inner padding is applied to the column and then consumed, so nested content
    // sees those insets as already handled and does not pad for the top bar again.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CommonTopBarStringRes(titleId = R.string.coin, onClickBack = onClickBack)
        },
        containerColor = colorResource(id = R.color.background),
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .consumeWindowInsets(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only coinItem feeds the summary, which spans the width with 20dp above and
                // below.
                CoinsSummary(
                    item = coinItem,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp))
                // The 8dp-thick divider splits the summary from the tab area.
                HorizontalDivider(
                    thickness = 8.dp,
                    color = DrasaviaTheme.colors.dividerColor
                )
                // categoriesCoin is passed as the coin parameter; the other arguments keep
                // matching names.
                CoinHistoryTabRow(
                    coin = categoriesCoin,
                    coins = coinsList,
                    coinExpire = coinExpireList,
                    coinPagingItems = coinPagingItems,
                    getContent = getContent,
                    loadingState = loadingState,
                    resetLoadingState = resetLoadingState
                )
            }
        }
    )
}

@PreviewLightDark
@Composable
fun CoinHistoryScreenPreview() {
    // The theme block is empty, so the preview shows none of CoinHistoryScreen.
    DrasaviaTheme(false) {

    }
}
