/*
 * Sets the spacing around each menu item. The header row gets only top and bottom space, and a
 * single-column list adds top space to its first content item. In a multi-column grid each item's
 * left and right insets depend on its column: outer edges get 20.toPx, and every column gets the
 * same total inset.
 */
package io.drasavia.ui.menu

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.library.extensions.toPx

class GridSpacingDecoration(private val notDaily: Boolean, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Start from zero so that any side not set below stays empty.
        outRect.setEmpty()

        // A view with no adapter position keeps empty offsets.
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
            ?: return
        val adapter = parent.adapter ?: return
        val viewType = adapter.getItemViewType(position)
        // The view type of item 0 tells whether a header fills the first slot; if it does,
        // positions below are shifted by one, so the first content item counts as index 0.
        val headerViewType = adapter.getItemViewType(0)

        // view type 0 is the full-width header row
        when (viewType) {
            0 -> {
                let {
                    // The indexed set is Rect.set(left, top, right, bottom): the header gets no
                    // top space in non-daily lists, 16.toPx of top space in daily ones, and 4.toPx
                    // at the bottom.
                    outRect[0, if (notDaily) 0.toPx else 16.toPx, 0] = 4.toPx
                }
            }
            else -> {
                when (spanCount) {
                    1 -> {
                        // In a single-column list only the first content item gets extra top
                        // space.
                        when (position - if (headerViewType == 0) 1 else 0) {
                            0 -> {
                                outRect.apply {
                                    outRect.top = 20.toPx
                                }
                            }
                        }
                    }
                    else -> {
                        // space is each item's share of the row's horizontal inset: two outer
                        // margins of 20 plus spanCount - 1 gaps of 14, divided by 3. Taking 1.toPx
                        // as 1 with spanCount 3, that is (40 + 28) / 3 = 22, halfSpace 11 and
                        // invertSpace 2. The columns then get 20+2, 11+11 and 2+20.
                        val space = (20.toPx * 2 + (spanCount - 1) * 14.toPx) / 3
                        val halfSpace = space / 2
                        val invertSpace = space - 20.toPx
                        outRect.top = 16.toPx
                        // The column is the content index modulo spanCount: the first column is
                        // anchored to the left edge, the last to the right edge, and middle
                        // columns split space evenly.
                        when ((position - if (headerViewType == 0) 1 else 0) % spanCount) {
                            0 -> {
                                // first
                                outRect.apply {
                                    outRect.left = 20.toPx
                                    outRect.right = invertSpace
                                }
                            }
                            spanCount - 1 -> {
                                // last
                                outRect.apply {
                                    outRect.left = invertSpace
                                    outRect.right = 20.toPx
                                }
                            }
                            else -> {
                                // etc
                                outRect.apply {
                                    outRect.left = halfSpace
                                    outRect.right = halfSpace
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
