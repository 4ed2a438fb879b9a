/*
 * Wraps a content item as a paging entry whose equality and hash come only from that item, so the
 * diff callback sees equal items as unchanged.
 */
package io.drasavia.ui.menu.paging

import io.drasavia.model.item.ContentItem

class ContentMenuItem(val contentItem: ContentItem) : MenuPagingItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentMenuItem) return false

        if (contentItem != other.contentItem) return false

        return true
    }

    override fun hashCode(): Int {
        return contentItem.hashCode()
    }

    override fun toString(): String {
        return "ContentView(value=$contentItem)"
    }
}
