/*
 * Defines the library tabs: an enum whose entries pair a label read from string resources with an
 * icon resource id, and an overridable default tab list of ComponentItems. Each list item's code
 * equals an enum entry's name and takes its label from that entry, so the two stay matched only
 * while names and codes agree.
 */
package io.drasavia.core

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.item.ComponentItem

abstract class BaseCategories {
    companion object {
        /**
         * Each label is resolved once, when the enum class loads, and kept as a plain String.
         */
        enum class Library(val label: String, val noTitleIconId: Int) {
            subscribed(
                label = R.string.home_category_library_subscribed.toStringFromRes,
                noTitleIconId = R.drawable.ic_library
            ),
            recent(
                label = R.string.home_category_library_recent.toStringFromRes,
                noTitleIconId = R.drawable.ic_recent_read
            ),
            rented(
                label = R.string.home_category_library_rented.toStringFromRes,
                noTitleIconId = R.drawable.no_data_home_icon
            ),
            unlocked(
                label = R.string.home_category_library_unlocked.toStringFromRes,
                noTitleIconId = R.drawable.no_data_home_icon
            );

            /**
             * These checks compare name to literals, so renaming an entry makes its check always
             * false.
             */
            val isSubscribed: Boolean
                get() = name == "subscribed"

            val isRecent: Boolean
                get() = name == "recent"

            val isRented: Boolean
                get() = name == "rented"

            val isUnlocked: Boolean
                get() = name == "unlocked"
        }
    }

    // Library tabs
    open var library = listOf(
        ComponentItem(
            code = "subscribed",
            label = Library.subscribed.label
        ),
        ComponentItem(
            code = "recent",
            label = Library.recent.label
        ),
        ComponentItem(
            code = "rented",
            label = Library.rented.label
        ),
        ComponentItem(
            code = "unlocked",
            label = Library.unlocked.label
        ),
    )
}
