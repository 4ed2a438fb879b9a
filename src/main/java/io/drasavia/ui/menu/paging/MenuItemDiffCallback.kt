/*
 * Both checks use equals, so an entry whose wrapped value changes counts as a different item
 * rather than an update.
 */
package io.drasavia.ui.menu.paging

import androidx.recyclerview.widget.DiffUtil

class MenuItemDiffCallback : DiffUtil.ItemCallback<MenuPagingItem>() {
    override fun areItemsTheSame(oldItem: MenuPagingItem, newItem: MenuPagingItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MenuPagingItem, newItem: MenuPagingItem): Boolean {
        return oldItem == newItem
    }
}
