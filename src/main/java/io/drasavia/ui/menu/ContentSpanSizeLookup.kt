package io.drasavia.ui.menu

import androidx.recyclerview.widget.GridLayoutManager

class ContentSpanSizeLookup(private val owner: MenuAdapter, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // the header row (view type 0) spans the full width
        return when (owner.binding.recyclerview.adapter?.getItemViewType(position)) {
            0 -> spanCount
            else -> 1
        }
    }
}
