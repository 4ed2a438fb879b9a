/*
 * Wraps GiftSnackbarView so it can be invoked as an object.
 */
package io.drasavia.ui.screens.inbox.gift

import androidx.compose.runtime.Composable

class GiftSnackbarViewComposable {
    @Composable
    operator fun invoke() {
        GiftSnackbarView()
    }
}
