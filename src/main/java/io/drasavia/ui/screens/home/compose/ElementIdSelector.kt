/*
 * Maps an element to its id, and the companion object holds one shared selector instance.
 */
package io.drasavia.ui.screens.home.compose

import io.drasavia.model.item.ElementItem

internal class ElementIdSelector : (ElementItem) -> Any? {
    override fun invoke(item: ElementItem): Any? = item.id

    companion object {
        val itemIdSelector = ElementIdSelector()
    }
}
