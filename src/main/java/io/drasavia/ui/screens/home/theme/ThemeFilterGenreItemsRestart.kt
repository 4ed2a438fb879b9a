/*
 * Holds the same arguments as the ThemeFilterCustomView restart and likewise calls
 * ThemeFilterCustomView with them. It ORs 1 into the saved flags so the restarted call is not
 * skipped.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import io.drasavia.model.HomeThemeData

internal class ThemeFilterGenreItemsRestart(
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
