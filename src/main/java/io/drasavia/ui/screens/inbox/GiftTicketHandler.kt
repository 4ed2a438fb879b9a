/*
 * Writes the server's answer to a single-gift receive into the inbox view model's state. The gift
 * whose id matches is marked received at the current time, and one loading state is set to
 * ActionRequiredState. Variant 0 sets receivedGiftLoadingState and computes whether a reload is
 * needed. Every other variant sets receiveADGiftLoadingState with true.
 */
package io.drasavia.ui.screens.inbox

import io.drasavia.model.DefaultModel
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.update

/**
 * Result handler for receiving a single gift with the given id; variant is 0 for the normal receive path
 * and any other value for the ad-reward path.
 */
class GiftTicketHandler(
    private val viewModel: InboxViewModel,
    private val id: Int,
    private val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (variant) {
            0 -> {
                val giftModel = it as DefaultModel

                // update may rerun the lambda if another writer changed the state meanwhile, which
                // is why isNeedReload is declared inside it and reset on each run.
                viewModel.uiState.update { state ->
                    var isNeedReload = true
                    val gifts = state.gifts.map { gift ->
                        if (gift.id == id) {
                            // Receiving a ticket gift does not require a reload
                            isNeedReload = "TICKET".lowercase(Locale.ROOT) != gift.item
                            gift.copy(received = true, receivedAt = Date())
                        } else {
                            gift
                        }
                    }
                    state.copy(
                        receivedGiftLoadingState = ActionRequiredState(isNeedReload),
                        gifts = gifts,
                    )
                }
            }

            else -> {
                val giftModel = it as DefaultModel

                // Unlike variant 0, the flag is always true, whatever the gift's item is.
                viewModel.uiState.update { state ->
                    state.copy(
                        receiveADGiftLoadingState = ActionRequiredState(true),
                        gifts = state.gifts.map { gift ->
                            if (gift.id == id) {
                                gift.copy(received = true, receivedAt = Date())
                            } else {
                                gift
                            }
                        },
                    )
                }
            }
        }
    }
}
