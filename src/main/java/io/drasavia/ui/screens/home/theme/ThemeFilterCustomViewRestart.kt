/*
 * Calls ThemeFilterCustomView again with its captured theme data and callbacks when that scope
 * restarts. It sets bit 0 of the saved change flags so the call runs instead of being skipped.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import io.drasavia.model.HomeThemeData

internal class ThemeFilterCustomViewRestart(
    private val themeData: HomeThemeData,
    private val onDismiss: () -> Unit,
    private val onSelected: (List<String>) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        force: Int
    ) {
        ThemeFilterCustomView(themeData, onDismiss, onSelected, composer, updateChangedFlags(changed or 0x1))
    }
}
