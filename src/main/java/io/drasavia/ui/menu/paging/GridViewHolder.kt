/*
 * Holds a grid cell binding; the adapter sets its data when binding content.
 */
package io.drasavia.ui.menu.paging

import androidx.recyclerview.widget.RecyclerView

import io.drasavia.databinding.CellMenuGridBinding

class GridViewHolder(val binding: CellMenuGridBinding) : RecyclerView.ViewHolder(binding.root) {
}
