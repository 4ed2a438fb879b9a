/*
 * Calls getMessage only when tab 1 is selected and messageLoadingState is still EmptyState;
 * otherwise it does nothing.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableIntState

internal fun checkMessageRequest(
    uiState: InboxUiState,
    getMessage: () -> Unit,
    selectedTabIndex: MutableIntState
) {
    if (selectedTabIndex.intValue == 1 && uiState.messageLoadingState == EmptyState) {
        getMessage()
    }
}
