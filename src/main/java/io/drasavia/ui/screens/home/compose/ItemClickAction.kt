/*
 * Packs four click handlers into one no-argument callback, with kind choosing how receiver and
 * argument are cast and used. The handlers reload a section, open a menu tab's scheme, forward a
 * click to a section's first element, or open a group item's scheme.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.GroupItem
import io.drasavia.model.item.MenuTabItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.model.HomeSectionState
import io.drasavia.utils.openScheme

class ItemClickAction(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The receiver is called with the section's reload path and null as its second
            // argument.
            0 -> {
                val sectionState = argument as HomeSectionState
                (receiver as Function2<String?, Any?, Any?>).invoke(sectionState.reloadPath, null)
            }

            1 -> {
                val menuTab = argument as MenuTabItem
                openScheme((receiver as Context), menuTab.urlScheme)
                nclick(NClick.HOME_MENU, keyword = menuTab.code)
            }

            // Does nothing when elements is null or empty, since getOrNull(0) then yields null.
            2 -> {
                (receiver as SectionItem).elements?.getOrNull(0)?.onClick((argument as Context))
            }

            else -> {
                // The roles swap compared with kind 1: here the item is the receiver and the
                // Context is the argument, and logging runs before the scheme opens.
                val item = receiver as GroupItem
                nclick(NClick.HOME_CARD_MORE, keyword = item.nclickKeyword)
                openScheme((argument as Context), item.urlScheme)
            }
        }
    }
}
