/*
 * Turns a per-item key lambda into an index-based one; an index outside items throws.
 */
package io.drasavia.ui.comic.home.compose

import io.drasavia.model.item.SectionItem

class ItemKeyFunction(
    private val key: (Any) -> Any,
    private val items: List<SectionItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
