/*
 * Success callback for the inbox network and offerwall requests that InboxViewModel starts. The
 * variant fixed at construction decides how the untyped result is cast and which part of uiState
 * is replaced. Every branch writes through uiState.update, so the screen sees the change through
 * uiStateFlow. A result whose type does not match the variant throws ClassCastException.
 */
package io.drasavia.ui.screens.inbox

import androidx.lifecycle.viewModelScope
import io.drasavia.model.DefaultModel
import io.drasavia.model.GiftModel
import io.drasavia.model.LimitCoin
import io.drasavia.model.MessageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

/**
 * Callback whose behaviour is chosen by variant: 0 opens the video campaign, 1 stores the loaded gifts,
 * 2 stores the loaded messages, 3 stores the campaign, and any other value marks every gift
 * received.
 */
class InboxResultHandler(
    private val viewModel: InboxViewModel,
    private val variant: Int,
) : Function1<
        Any?,
        Unit,
        > {
    override fun invoke(it: Any?) {
        when (variant) {
            0 -> {
                // A null result leaves the state untouched and sends no viewable report.
                val campaignData = it as LimitCoin?
                campaignData?.let { limitCoin ->
                    viewModel.uiState.update { state ->
                        state.copy(
                            appDriverVideo = AppDriverVideo(
                                videoCampaign = campaignData.campaign,
                                videoCampaignURL = campaignData.clickURL,
                            ),
                        )
                    }
                    val viewableImpURL = limitCoin.viewableImpURL
                    // The report runs in viewModelScope and is cancelled if the view model is
                    // cleared. The call resolves to the top-level getViewableImpURL in
                    // InboxViewModel.kt.
                    viewModel.viewModelScope.launch {
                        getViewableImpURL(viewableImpURL)
                    }
                }
            }

            1 -> {
                val giftModel = it as GiftModel

                // The list is replaced wholesale by the server's gifts. This ends the LoadingState
                // that InboxViewModel.getGift set.
                viewModel.uiState.update { state ->
                    state.copy(
                        giftLoadingState = ActionRequiredState(true),
                        gifts = giftModel.data.gifts,
                    )
                }
            }

            2 -> {
                val messageModel = it as MessageModel

                viewModel.uiState.update { state ->
                    state.copy(
                        messageLoadingState = ActionRequiredState(true),
                        messages = messageModel.data.messages,
                    )
                }
            }

            3 -> {
                // Unlike variant 0, a null result is written through. Campaign, URL and viewable
                // URL all become null, replacing the values read from AppPreference at start.
                val campaignData = it as LimitCoin?
                viewModel.uiState.update { state ->
                    state.copy(
                        campaign = campaignData?.campaign,
                        campaignUrl = campaignData?.clickURL,
                        viewableImpURL = campaignData?.viewableImpURL,
                    )
                }
            }

            else -> {
                val giftModel = it as DefaultModel

                viewModel.uiState.update { state ->
                    state.copy(
                        receiveAllLoadingState = ActionRequiredState(true),
                        gifts = state.gifts.map { gift -> gift.copy(received = true) },
                    )
                }
                // Refetches the unreceived list, which puts giftLoadingState back to LoadingState
                // until the server answers.
                viewModel.getGift()
            }
        }
    }
}
