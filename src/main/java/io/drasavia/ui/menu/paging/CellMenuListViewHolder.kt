/*
 * Wraps a CellMenuListBinding as a RecyclerView holder whose item view is the binding's root.
 */
package io.drasavia.ui.menu.paging

import androidx.recyclerview.widget.RecyclerView

import io.drasavia.databinding.CellMenuListBinding

class CellMenuListViewHolder(val binding: CellMenuListBinding) : RecyclerView.ViewHolder(binding.root)
