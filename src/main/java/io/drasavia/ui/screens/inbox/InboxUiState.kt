package io.drasavia.ui.screens.inbox

import io.drasavia.model.LimitCoinCampaign

/**
 * Each loading state tracks one request separately, so one load can run while another has already
 * finished.
 */
data class InboxUiState(
    val messageLoadingState: InboxLoadingState,
    val giftLoadingState: InboxLoadingState,
    val receiveAllLoadingState: InboxLoadingState,
    val receivedGiftLoadingState: InboxLoadingState,
    val receiveADGiftLoadingState: InboxLoadingState,
    val messages: List<InboxMessageData>,
    val gifts: List<InboxGiftData>,
    val isRefreshing: Boolean,
    val campaign: LimitCoinCampaign?,
    val campaignUrl: String?,
    val viewableImpURL: String?,
    val appDriverVideo: AppDriverVideo?,
)
