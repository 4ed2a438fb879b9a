/*
 * Supplies a fixed three-entry library list for a BaseCategories subclass, shared through a
 * replaceable companion instance.
 */
package io.drasavia.core

import io.drasavia.core.BaseCategories.Companion.Library
import io.drasavia.model.item.ComponentItem

class Categories : BaseCategories() {
    companion object {
        var instance = Categories()
    }

    /**
     * The getter builds a new list on each read, and the setter ignores any assignment.
     */
    override var library: List<ComponentItem>
        get() = listOf(
            ComponentItem(Library.subscribed.name, Library.subscribed.label),
            ComponentItem(Library.recent.name, Library.recent.label),
            ComponentItem(Library.unlocked.name, Library.unlocked.label)
        )
        set(value) {}

}
