/*
 * Calls getGift only when tab 0 is selected and giftLoadingState is still EmptyState; otherwise it
 * does nothing.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableIntState

internal fun checkGiftRequest(
    uiState: InboxUiState,
    getGift: () -> Unit,
    selectedTabIndex: MutableIntState
) {
    if (selectedTabIndex.intValue == 0 && uiState.giftLoadingState == EmptyState) {
        getGift()
    }
}
