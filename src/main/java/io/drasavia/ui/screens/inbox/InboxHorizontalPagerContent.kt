/*
 * Lays out the inbox pages in a full-size HorizontalPager bound to the caller's PagerState. It
 * picks the gift or message screen by matching the page index against InboxTab positions. The
 * constructor captures every value the pages need, and Content must be called inside a BoxScope,
 * as InboxHorizontalPager does through with.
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
import io.drasavia.model.MessageItem

/**
 * HorizontalPager のページ内容。
 */
internal class InboxHorizontalPagerContent(
    private val pagerState: PagerState,
    private val giftLoadingState: InboxLoadingState,
    private val gifts: List<GiftItem>,
    private val campaign: LimitCoinCampaign?,
    private val onClickConfirm: (String?, Int, String?) -> Unit,
    private val onClickWatchAd: (String?, Int) -> Unit,
    private val onClickReceive: (String?, Int) -> Unit,
    private val onClickGetCoin: () -> Unit,
    private val isRefreshing: Boolean,
    private val messageLoadingState: InboxLoadingState,
    private val messages: List<MessageItem>
) {
    @Composable
    fun BoxScope.Content() {
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        ) { page ->
            when (page) {
                // The gift page gets the gift loading state, the gift list as notifications, the
                // campaign notice and all four action callbacks.
                InboxTab.GIFT.position -> {
                    GiftsScreen(
                        modifier = Modifier,
                        uiState = giftLoadingState,
                        notifications = gifts,
                        limitCoinNotice = campaign,
                        onClickConfirm = onClickConfirm,
                        onClickWatchAd = onClickWatchAd,
                        onClickReceive = onClickReceive,
                        onClickGetCoin = onClickGetCoin
                    )
                }

                // The message page gets only its loading state, the messages and onClickGetCoin. A
                // page index that matches neither position renders nothing, since the when has no
                // else branch.
                InboxTab.MESSAGE.position -> {
                    MessagesScreen(
                        modifier = Modifier,
                        uiState = messageLoadingState,
                        messages = messages,
                        onClickGetCoin = onClickGetCoin
                    )
                }
            }
        }
    }
}
