/*
 * Tells ListAdapter when two table-of-contents rows match. Both the item check and the content
 * check compare depth and Link equality, so a changed Link is handled as a removal plus an
 * insertion.
 */
package org.readium.r2.navigator.epub

import androidx.recyclerview.widget.DiffUtil

import org.readium.r2.shared.publication.Link

class NavigationDiff : DiffUtil.ItemCallback<Pair<Int, Link>>() {
    override fun areContentsTheSame(oldItem: Pair<Int, Link>, newItem: Pair<Int, Link>): Boolean {
        return oldItem.first == newItem.first && oldItem.second == newItem.second
    }

    override fun areItemsTheSame(oldItem: Pair<Int, Link>, newItem: Pair<Int, Link>): Boolean {
        return oldItem.first == newItem.first && oldItem.second == newItem.second
    }
}
