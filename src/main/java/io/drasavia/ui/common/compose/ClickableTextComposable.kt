/*
 * Holds a text resource id, click handler and modifier, and when invoked as a composable passes
 * all three unchanged to ClickableText.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ClickableTextComposable(
    private val textRes: Int,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        ClickableText(
            textRes,
            onClick,
            modifier
        )
    }
}
