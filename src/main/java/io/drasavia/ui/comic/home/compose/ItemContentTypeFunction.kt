/*
 * Adapts a per-item content-type lambda into an index-based function by looking the item up in
 * items.
 */
package io.drasavia.ui.comic.home.compose

import io.drasavia.model.item.SectionItem

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<SectionItem>,
) : (Int) -> Any?{
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
