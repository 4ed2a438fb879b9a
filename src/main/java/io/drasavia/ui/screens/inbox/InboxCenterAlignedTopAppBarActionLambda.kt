/*
 * Wraps an optional click handler so the top app bar's action slot shows a gray text button
 * labelled by actionLabel, or nothing at all when the handler is null.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class InboxCenterAlignedTopAppBarActionLambda(
    private val onClickActionButton: (() -> Unit)?
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        if (onClickActionButton != null) { // Check if the button should be shown
            // Passing the handler straight to onClick compiles because a private val checked just
            // above is smart-cast to non-null.
            TextButton(
                onClick = onClickActionButton,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = Color.Gray
                ),
                content = actionLabel
            )
        }
    }
}
