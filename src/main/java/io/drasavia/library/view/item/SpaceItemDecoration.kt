package io.drasavia.library.view.item

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the items of a list or grid. spacing is the gap between items; edge is the
 * outer margin (above the first and below the last row of a list, at the left and right of a grid);
 * spanCount is the number of grid columns (1 for a plain list).
 */
class SpaceItemDecoration(
    private val spacing: Int,
    private val edge: Int = 0,
    private val spanCount: Int = 1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        if (spanCount <= 1) {
            outRect.top = if (position == 0) edge else spacing
            outRect.bottom = if (position == count - 1) edge else 0
            return
        }
        val column = position % spanCount
        // Each column gets the same share of the total width taken by the edges and gaps.
        val total = edge * 2 + spacing * (spanCount - 1)
        outRect.left = edge + column * spacing - column * total / spanCount
        outRect.right = total / spanCount - outRect.left
        if (position >= spanCount) outRect.top = spacing
    }
}
