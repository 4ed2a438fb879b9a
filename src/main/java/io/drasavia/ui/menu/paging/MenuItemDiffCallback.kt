package io.drasavia.ui.menu.paging

import androidx.recyclerview.widget.DiffUtil

class MenuItemDiffCallback : DiffUtil.ItemCallback<MenuItem2>() {
    override fun areItemsTheSame(oldItem: MenuItem2, newItem: MenuItem2): Boolean {
        // Identity is full equality, so any changed field makes DiffUtil treat the row as removed
        // and re-inserted rather than updated.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MenuItem2, newItem: MenuItem2): Boolean {
        return oldItem == newItem
    }
}
