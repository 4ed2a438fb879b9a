/*
 * Maps receiveAllLoadingState to a toast. An action-required state shows a fixed string resource.
 * An error state shows its own message only when that message is non-null and non-empty. Empty and
 * hidden states show nothing.
 */
package io.drasavia.ui.screens.inbox

import android.content.Context

import io.drasavia.R
import io.drasavia.library.extensions.showToast

internal fun showUiStateToast(uiState: InboxUiState, context: Context) {
    when (val receiveAllLoadingState = uiState.receiveAllLoadingState) {
        is ActionRequiredState -> {
            showToast(context, R.string.inbox_gift_receive_all_toast_copy_unimplemented)
        }

        is ErrorLoadingState -> {
            receiveAllLoadingState.errorMessage?.let { errorMessage ->
                if (errorMessage.isNotEmpty()) {
                    showToast(context, errorMessage)
                }
            }
        }

        EmptyState, HiddenState -> Unit
    }
}
