/*
 * Shows an error state's message as a toast on the given coroutine scope, unless the message is
 * blank.
 */
package io.drasavia.ui.main.account

import io.drasavia.library.extensions.showToast
import kotlinx.coroutines.CoroutineScope
import app.compose.activity.ErrorUiState

fun showErrorToast(coroutineScope: CoroutineScope, uiState: ErrorUiState) {
    if (uiState.message.isNotBlank()) {
        coroutineScope.showToast(uiState.message)
    }
}
