/*
 * Draws an outline chip by wrapping OutlineChipContent in DrasaviaTheme with a false flag, passing
 * every parameter through by name.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.DrasaviaThemeLocals as ComicoThemeLocals

@Composable
fun OutlineChip(
    text: String,
    selected: Boolean,
    textPadding: PaddingValues,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    ComicoThemeLocals.DrasaviaTheme(false) {
        OutlineChipContent(
            selected = selected,
            modifier = modifier,
            onClick = onClick,
            textPadding = textPadding,
            text = text
        )
    }
}
