/*
 * Composable two-argument callback that picks one of three pieces of UI by i. The object held in
 * view is cast to whatever type that branch needs, so i and the type of view must match or the
 * cast throws. Case 0 draws a gray text button, case 1 runs the gift receive action, and every
 * other value shows the snackbar host.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.drasavia.library.extensions.unduplicateState
import snackbar.AppSnackbar

class CommonTopBarRestart(
    private val view: Any?,
    private val i: Int,
) : Function2<Any?, Any?, Unit> {
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        when (i) {
            0 -> {
                val backClick = view as (() -> Unit)?
                if (backClick != null) {
                    TextButton(
                        onClick = backClick,
                        colors = ButtonDefaults.textButtonColors(contentColor = Color.Gray),
                        content = ContentActivityCallback.navigationIconContent,
                    )
                }
            }

            1 -> {
                // Only this branch reads p1 and p2. A non-String p1 or non-Int p2, including null,
                // makes the cast throw.
                val distributionType = p1 as String
                val id = p2 as Int
                val fragment = view as InboxComposeFragment
                unduplicateState {
                    GiftReceiveAction(distributionType, id, fragment).invoke()
                }
            }

            else -> {
                // Any i other than 0 and 1 lands here, so view must then be a SnackbarHostState.
                AppSnackbar.SnackbarHost(view as SnackbarHostState, null)
            }
        }
    }
}
