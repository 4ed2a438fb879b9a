/*
 * Wraps the two-page pager in a composable lambda with a BoxScope receiver, so it can fill a
 * Box-scoped content slot. Every argument except pagerState goes unchanged to
 * horizontalPagerContent.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign

internal fun pullToRefreshBoxContent(
    pagerState: PagerState,
    giftLoadingState: LoadingState,
    gifts: U3.b_2<GiftItem>,
    campaign: LimitCoinCampaign?,
    onClickConfirm: (String, Int, String) -> Unit,
    onClickWatchAd: (String, Int) -> Unit,
    onClickReceive: (String, Int) -> Unit,
    onClickGetCoin: () -> Unit,
    isRefreshing: Boolean,
    messageLoadingState: LoadingState,
    messages: U3.b_2<GiftItem>
): @Composable BoxScope.() -> Unit =
    @Composable {
        // pagerState holds the current page index that picks page 0 or 1. The arguments are
        // positional, so swapping same-typed pairs such as the two loading states or gifts and
        // messages would still compile but show data on the wrong page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageContent = horizontalPagerContent(
                giftLoadingState,
                gifts,
                campaign,
                onClickConfirm,
                onClickWatchAd,
                onClickReceive,
                onClickGetCoin,
                isRefreshing,
                messageLoadingState,
                messages
            )
        )
    }
