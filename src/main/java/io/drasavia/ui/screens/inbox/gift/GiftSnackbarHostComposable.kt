/*
 * Defers drawing the gift snackbar host: invoke passes the stored SnackbarHostState and modifier
 * to the companion's Content.
 */
package io.drasavia.ui.screens.inbox.gift

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class GiftSnackbarHostComposable(
    private val host: GiftSnackbarHost.Companion,
    private val snackbarHostState: SnackbarHostState,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        host.Content(snackbarHostState, modifier)
    }
}
