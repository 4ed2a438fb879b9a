package io.drasavia.ui.screens.inbox.gift

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * The snackbar data is ignored, so every snackbar shown through this host renders the same gift
 * view.
 */
internal object GiftSnackbarHostLambda1 {
    // Snackbar content: the gift snackbar view, whatever the snackbar data is
    val content: @Composable (SnackbarData) -> Unit = { _ ->
        GiftSnackbarView.Content()
    }
}
