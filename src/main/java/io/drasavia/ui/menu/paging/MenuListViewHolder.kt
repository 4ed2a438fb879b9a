/*
 * Binds a ContentItem into a list-style menu cell through its data binding.
 */
package io.drasavia.ui.menu.paging

import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.CellMenuListBinding
import io.drasavia.model.item.ContentItem

class MenuListViewHolder(private val binding: CellMenuListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: ContentItem) {
        // The root was inflated without a parent, so each bind gives it full-width, wrap-height
        // params for the RecyclerView.
        binding.root?.layoutParams =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        binding.data = data
    }
}
