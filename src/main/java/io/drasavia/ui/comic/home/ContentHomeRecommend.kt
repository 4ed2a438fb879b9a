/*
 * Shows recommendation sections on a content page. The holder inflates the home list layout and
 * gives its inner RecyclerView a LinearLayoutManager, spacing and transparent backgrounds.
 * setContent tags each section's elements and hands the list to a new HomeAdapter. Two nested
 * helpers add outer margins to the first and last items of a list and change snapping at the ends
 * of a linear list.
 */
package io.drasavia.ui.comic.home

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.library.extensions.getToPx
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.item.SectionItem
import io.drasavia.model.item.StatusType
import io.drasavia.ui.main.home.HomeAdapter

@StabilityInferred(parameters = 0)
class ContentHomeRecommend(context: Context, @LayoutRes var cellId: Int, var isBlackTheme: Boolean = false) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home, null)) {

    init {
        // A LinearLayoutManager built from only a context lays its items out vertically.
        val linearLayoutManager = LinearLayoutManager(context)
        itemView.findViewById<RecyclerView>(R.id.item_home_recyclerview).layoutManager = linearLayoutManager
        // The spacing values go through getToPx before being passed to the decoration.
        itemView.findViewById<RecyclerView>(R.id.item_home_recyclerview).addItemDecoration(
            SpaceItemDecoration(20.getToPx(), 14.getToPx())
        )
        itemView.findViewById<RecyclerView>(R.id.item_home_recyclerview)
            .setBackgroundResource(android.R.color.transparent)
        itemView.findViewById<RelativeLayout>(R.id.item_home_layout)
            .setBackgroundResource(android.R.color.transparent)
    }


    /**
     * A null list does nothing, and the previous adapter stays in place.
     */
    fun setContent(contentId: Int, recommendList: MutableList<SectionItem>?) {
        recommendList?.let {
            // Each element gets the recommend click area, the current content id and its index
            // within its own section, so indices restart at 0 for each section.
            it.forEach { section ->
                section.elements?.mapIndexed { index, element ->
                    element.setNclickArea(NClick.CONTENT_RECOMMEND_CONTENT)
                    element.setCurrentComicId(contentId)
                    element.setBannerPosition(index)
                }
                // Elements whose status equals the suspend id get an empty status before display.
                section.elements?.map { item -> item.apply { status?.let { if (StatusType.suspend.id == it) status = "" } } }
            }
            // Every call builds a new adapter and replaces the one from the previous call.
            var recommendAdapter = HomeAdapter(itemView.context, false)
            itemView.findViewById<RecyclerView>(R.id.item_home_recyclerview).adapter = recommendAdapter
            recommendAdapter.addItemList(recommendList)

        }
    }
    class SectionItemDecoration(val margin: Int = 12) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemCount = parent.adapter?.itemCount ?: 0
            val itemPosition = parent.getChildAdapterPosition(view)

            // when takes the first match, so with a single item only the left margin is set. Items
            // in between get no offsets.
            when (itemPosition) {
                0 -> outRect.left = margin.getToPx()
                itemCount - 1 -> outRect.right = margin.getToPx()
            }
        }
    }
    class HomeLinearSnapHelper : LinearSnapHelper() {
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
            if (layoutManager != null) {
                // Only a LinearLayoutManager gets the end handling; null and other managers use
                // the default snap view.
                return if (layoutManager is LinearLayoutManager) {
                    // The start is checked first, so when both ends are fully visible the first
                    // child is returned.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        layoutManager.getChildAt(0)
                    } else if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                        layoutManager.getChildAt(layoutManager.itemCount - 1)
                    } else {
                        super.findSnapView(layoutManager)
                    }

                } else {
                    super.findSnapView(layoutManager)
                }
            }
            return super.findSnapView(layoutManager)
        }
    }
}
