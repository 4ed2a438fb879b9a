package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.Composable

/**
 * Recomposes the top app bar with the same click handlers.
 */
internal class InboxCenterAlignedTopAppBarRecomposeLambda(
    private val onClickNavigationButton: (() -> Unit)?,
    private val onClickActionButton: (() -> Unit)?
) {
    /**
     * Passes both handlers unchanged, so a recomposed bar shows exactly the buttons whose handlers
     * were non-null before.
     */
    @Composable
    operator fun invoke() {
        InboxCenterAlignedTopAppBar(onClickNavigationButton, onClickActionButton)
    }
}
