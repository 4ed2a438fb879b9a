/*
 * Wraps an optional click handler so the top app bar's navigation slot shows a gray text button
 * labelled by navigationLabel, or nothing when the handler is null.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class InboxCenterAlignedTopAppBarNavigationLambda(
    private val onClickNavigationButton: (() -> Unit)?
) {

    @Composable
    operator fun invoke() {
        if (onClickNavigationButton != null) { // Check if the button should be shown
            // navigationLabel needs a RowScope receiver, which TextButton supplies to its content,
            // so invoke itself takes no scope.
            TextButton(
                onClick = onClickNavigationButton,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = Color.Gray
                ),
                content = navigationLabel
            )
        }
    }
}
