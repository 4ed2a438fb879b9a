/*
 * Stores a section and its changed flags so HomePickupCard can be called again with whatever
 * composer is passed in. The Int argument of invoke is never used.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import io.drasavia.model.item.SectionItem

internal class HomePickupCardRecompose(
    private val section: SectionItem,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        SectionItemContent.HomePickupCard(section, composer, updateChangedFlags(changed or 1))
    }
}
