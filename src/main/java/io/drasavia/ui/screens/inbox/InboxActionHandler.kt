/*
 * Runs one inbox action picked by the integer code given at construction, each a call or two on
 * the fragment's view model or its UI state.
 */
package io.drasavia.ui.screens.inbox

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.unduplicateState
import kotlinx.coroutines.flow.update

class InboxActionHandler(
    private val fragment: InboxComposeFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                nclick(NClick.INBOX_GIFT_RECEIVEALL)
                fragment.viewModel.receiveAll()
            }

            // Code 1 sets isRefreshing before reloading gifts and the limited-coin campaign.
            1 -> {
                fragment.viewModel.uiState.update { it.copy(isRefreshing = true) }
                fragment.viewModel.reloadGifts()
                fragment.viewModel.getLimitCoinCampaign()
            }

            2 -> fragment.viewModel.reloadMessages()
            3 -> fragment.viewModel.reloadGifts()

            // Code 4 closes any dialog by clearing dialogState.
            4 -> {
                fragment.viewModel.uiState.update { it.copy(dialogState = null) }
            }

            // Code 5 reruns this handler as code 0, the receive-all, inside unduplicateState.
            5 -> unduplicateState { InboxActionHandler(fragment, 0)() }
            else -> {
                fragment.viewModel.uiState.update { it.copy(isRefreshing = true) }
                fragment.viewModel.reloadMessages()
            }
        }
    }
}
