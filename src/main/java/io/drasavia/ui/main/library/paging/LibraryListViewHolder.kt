/*
 * Binds one ContentItem into a list cell's data binding.
 */
package io.drasavia.ui.main.library.paging

import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.CellLibraryListBinding
import io.drasavia.model.item.ContentItem

class LibraryListViewHolder(private val binding: CellLibraryListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: ContentItem) {
        // Replaces the root's layout params on every bind so the cell fills the list's width and
        // sizes its height to its content.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        binding.data = data
    }
}
