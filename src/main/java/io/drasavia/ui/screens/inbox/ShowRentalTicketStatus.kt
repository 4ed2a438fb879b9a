/*
 * Turns receivedGiftLoadingState into feedback for the user. An action-required state shows either
 * a snackbar, after logging a display event, or a rental-unavailable toast. An error state shows
 * its own message as a toast. The snackbar work runs in the given coroutine scope because
 * showSnackbar suspends.
 */
package io.drasavia.ui.screens.inbox

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.library.extensions.showToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun showRentalTicketStatus(
    uiState: InboxUiState,
    context: Context,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState
) {
    when (val receivedGiftLoadingState = uiState.receivedGiftLoadingState) {
        is ActionRequiredState -> {
            // The snackbar path needs rental to be available and a non-empty rent-with-ticket page
            // path; if either check fails, the toast is shown instead.
            if (!receivedGiftLoadingState.isRentalUnavailable && Config.rentWithTicketPagePath.isNotEmpty()) {
                coroutineScope.launch {
                    // The event is logged first because showSnackbar suspends until the snackbar
                    // is dismissed or times out.
                    nclick(NClick.RENTAL_WITH_TICKET_DISPLAY)
                    snackbarHostState.showSnackbar(message = "", duration = SnackbarDuration.Long)
                }
            } else {
                showToast(context, R.string.inbox_rental_unavailable)
            }
        }

        is ErrorLoadingState -> {
            receivedGiftLoadingState.errorMessage?.let { errorMessage ->
                if (errorMessage.isNotEmpty()) {
                    showToast(context, errorMessage)
                }
            }
        }

        EmptyState, HiddenState -> Unit
    }
}
