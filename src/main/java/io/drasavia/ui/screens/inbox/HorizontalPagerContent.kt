/*
 * Builds the page content for a two-page horizontal pager. Page 0 shows gifts and the limit-coin
 * campaign, and page 1 shows messages. Each page checks its own LoadingState. Success shows the
 * list or an empty placeholder, and error shows the same reconnect placeholder on both pages. Idle
 * shows a spinner unless a refresh is running, and pending draws nothing. The callbacks are not
 * called here; they are passed straight to GiftList.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import io.drasavia.R
import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.ui.common.compose.EmptyStatePlaceholder
import io.drasavia.ui.screens.inbox.gift.GiftList
import io.drasavia.ui.screens.inbox.message.MessageContentList
import io.drasavia.ui.search.view.LoadingIndicator

/**
 * Returns a composable lambda instead of being composable itself, so a caller can pass it directly
 * as pageContent; the arguments are captured when the lambda is created. Page indexes other than 0
 * and 1 match no branch and render nothing.
 */
internal fun horizontalPagerContent(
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
): @Composable PagerScope.(Int) -> Unit = @Composable { page ->
    when (page) {
        0 -> when (giftLoadingState) {
            is SuccessState -> {
                // The placeholder needs both conditions, so a campaign with zero gifts still goes
                // to GiftList and can be shown on its own.
                if (gifts.isEmpty() && campaign == null) {
                    EmptyStatePlaceholder(
                        R.drawable.img_no_gift,
                        R.string.missub_inboxList_empty_text01_isChildScreen,
                        R.string.missub_inboxList_empty_text02
                    )
                } else {
                    // Example: with unreceived gifts at 3600 and 90000 seconds left plus a
                    // received one at 100, timer is 1.
                    GiftList(
                        gifts = W1.c.l(gifts),
                        limitCoinCampaign = campaign,
                        // unreceived gifts expiring within a day (86400 seconds)
                        timer = gifts.count { item -> item.expireRemained < 86400L && !item.received },
                        onClickConfirm = onClickConfirm,
                        onWatchAdLimitCoinCampaign = onClickWatchAd,
                        onReceiveLimitCoinCampaign = onClickReceive,
                        onGetFreeStampLimitCoinCampaign = onClickGetCoin,
                    )
                }
            }

            is ErrorState -> {
                EmptyStatePlaceholder(
                    R.drawable.img_no_data,
                    R.string.missub_errorView_hint_reconnect,
                    R.string.missub_errorView_description_failLoadData
                )
            }

            // While refreshing, the spinner is left out so that only the refresh indicator shows
            // progress.
            IdleState -> {
                if (!isRefreshing) LoadingIndicator()
            }

            // Pending leaves the page blank and shows no spinner or placeholder.
            PendingState -> {
            }
        }

        1 -> when (messageLoadingState) {
            is SuccessState -> {
                // Unlike page 0, only the message collection decides emptiness, because no
                // campaign applies here.
                if (messages.isEmpty()) {
                    EmptyStatePlaceholder(
                        R.drawable.img_no_message,
                        R.string.missub_messageList_empty_text01,
                        R.string.missub_messageList_empty_text02
                    )
                } else {
                    MessageContentList(gifts = W1.c.l(messages))
                }
            }

            is ErrorState -> {
                EmptyStatePlaceholder(
                    R.drawable.img_no_data,
                    R.string.missub_errorView_hint_reconnect,
                    R.string.missub_errorView_description_failLoadData
                )
            }

            IdleState -> {
                if (!isRefreshing) LoadingIndicator()
            }

            PendingState -> {
            }
        }
    }
}
