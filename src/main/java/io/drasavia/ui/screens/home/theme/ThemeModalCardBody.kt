/*
 * Holds a theme, its setting and a click callback so a later composable call can draw
 * GiftListContent.ThemeModalCard with them.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.runtime.Composable
import io.drasavia.model.ThemeItem
import io.drasavia.model.ThemeSetting

internal class ThemeModalCardBody(private val theme: ThemeItem, private val setting: ThemeSetting, private val onClick: (Int) -> Unit) {
    @Composable
    internal fun invoke() {
        GiftListContent.ThemeModalCard(theme, setting, onClick)
    }
}
