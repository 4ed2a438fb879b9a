/*
 * Re-runs CustomGenreItem with the same item, selection and callback when its scope has to be
 * composed again.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import io.drasavia.model.item.GenreItem

internal class CustomGenreItemRestart(
    private val item: GenreItem,
    private val isSelected: Boolean,
    private val onSelected: (Boolean) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        force: Int
    ) {
        // Bit 0 is OR-ed into the saved flags so the call runs again instead of being skipped.
        CustomGenreItem(item, isSelected, onSelected, composer, updateChangedFlags(changed or 0x1))
    }
}
