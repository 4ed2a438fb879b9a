/*
 * Wraps the inbox pager in a pull-to-refresh container shared by both pages: one isRefreshing flag
 * and one onRefresh callback serve the gift and message tabs alike. The pages themselves are built
 * by InboxHorizontalPagerContent, whose content runs inside the container's box.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.model.MessageItem

/**
 * PullToRefreshBox でラップして両ページの引っ張り更新を管理。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InboxHorizontalPager(
    giftLoadingState: InboxLoadingState,
    messageLoadingState: InboxLoadingState,
    gifts: List<GiftItem>,
    messages: List<MessageItem>,
    campaign: LimitCoinCampaign?,
    pagerState: PagerState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onClickConfirm: (String?, Int, String?) -> Unit,
    onClickWatchAd: (String?, Int) -> Unit,
    onClickReceive: (String?, Int) -> Unit,
    onClickGetCoin: () -> Unit,
) {
    val state = rememberPullToRefreshState()
    // Rebuilt on each recomposition, so it holds the latest loading states, lists and callbacks.
    val contentObj = InboxHorizontalPagerContent(
        pagerState = pagerState,
        giftLoadingState = giftLoadingState,
        gifts = gifts,
        campaign = campaign,
        onClickConfirm = onClickConfirm,
        onClickWatchAd = onClickWatchAd,
        onClickReceive = onClickReceive,
        onClickGetCoin = onClickGetCoin,
        isRefreshing = isRefreshing,
        messageLoadingState = messageLoadingState,
        messages = messages
    )

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        state = state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        },
    ) {
        // Content is an extension on BoxScope declared inside the class, so it needs both the
        // class instance supplied by with and the BoxScope that this lambda provides.
        with(contentObj) { Content() }
    }
}
