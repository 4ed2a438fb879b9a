package io.drasavia.library.view.item

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the items of a list or grid: [spacing] between columns, [vertical] between rows.
 * With [spanCount] above 1 the items are laid out in columns and the horizontal gap is shared
 * so that every column keeps the same width.
 */
class SpaceItemDecoration(
    private val spacing: Int = 0,
    private val vertical: Int = 0,
    private val spanCount: Int = 1,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound has no adapter position and gets no
        // offset.
        if (position == RecyclerView.NO_POSITION) return
        if (spanCount > 1) {
            val column = position % spanCount
            // With spacing 30 and spanCount 3, columns get left/right 0/20, 10/10 and 20/0. Every
            // column gives up 20, and the outer edges get none.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Items of the first row get no top gap.
            if (position >= spanCount) outRect.top = vertical
        } else {
            // An odd spacing loses one pixel, e.g. 7 gives 3 and 3.
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            if (position > 0) outRect.top = vertical
        }
    }
}
