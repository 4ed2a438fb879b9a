/*
 * Holds one immutable snapshot of the inbox screen: a separate loading state for each of five
 * operations, the message and gift lists, the refresh flag, and campaign data that may be absent.
 */
package io.drasavia.ui.screens.inbox

import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.model.MessageItem

data class InboxUiState(
    val messageLoadingState: InboxLoadingState,
    val giftLoadingState: InboxLoadingState,
    val receiveAllLoadingState: InboxLoadingState,
    val receivedGiftLoadingState: InboxLoadingState,
    val receiveADGiftLoadingState: InboxLoadingState,
    val messages: List<MessageItem>,
    val gifts: List<GiftItem>,
    val isRefreshing: Boolean,
    val campaign: LimitCoinCampaign?,
    val campaignUrl: String?,
    val viewableImpURL: String?,
    val appDriverVideo: AppDriverVideo?,
)
