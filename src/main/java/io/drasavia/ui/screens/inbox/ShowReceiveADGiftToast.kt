/*
 * Shows the message of an ErrorLoadingState in receiveADGiftLoadingState as a toast; other states,
 * and null or empty messages, show nothing.
 */
package io.drasavia.ui.screens.inbox

import android.content.Context

import io.drasavia.library.extensions.showToast

internal fun showReceiveADGiftToast(uiState: InboxUiState, context: Context) {
    when (val state = uiState.receiveADGiftLoadingState) {
        is ErrorLoadingState -> {
            state.errorMessage?.let {
                if (it.isNotEmpty()) showToast(context, it)
            }
        }
        else -> {}
    }
}
