/*
 * Maps a grid index to its item, then to that item's key through the given function.
 */
package io.drasavia.ui.screens.mylist.select

import io.drasavia.model.item.ContentItem

class MyListSelectItemKey(
        private val key: (ContentItem) -> Any,
        private val items: List<ContentItem>
    ) : (Int) -> Any? {
        override fun invoke(index: Int): Any = key(items[index])
    }
