/*
 * Provides a composable snackbar host that shows each snackbar from the given SnackbarHostState
 * with the default Material 3 Snackbar.
 */
package app.ui.gift

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class GiftSnackbarHost  {

    companion object {
        /**
         * The companion operator invoke lets callers write GiftSnackbarHost(state) as if it were a
         * composable function.
         */
        @Composable
        operator fun invoke(
            snackbarHostState: SnackbarHostState,
            modifier: Modifier = Modifier
        ) {
            SnackbarHost(hostState = snackbarHostState, modifier = modifier) { snackbarData ->
                Snackbar(snackbarData = snackbarData)
            }
        }
    }
}
