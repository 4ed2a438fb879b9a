/*
 * Maps a grid index to its item, then to that item's content type.
 */
package io.drasavia.ui.screens.mylist.select

import io.drasavia.model.item.ContentItem

class MyListSelectItemContentType(
    private val contentType: (ContentItem) -> Any?,
    private val items: List<ContentItem>
) : (Int) -> Any? {
        override fun invoke(index: Int): Any? = contentType(items[index])
}
