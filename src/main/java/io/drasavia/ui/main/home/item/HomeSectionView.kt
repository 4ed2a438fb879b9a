/*
 * Binds one home-screen section as a RecyclerView row: a title, an optional extra text, an
 * optional "more" button and a horizontally scrolling list of the section's elements. The
 * constructor inflates the row layout, and the init block sets up the inner list's decoration,
 * layout manager and snapping once per holder. setContent then refills those views for each bound
 * SectionItem, using the cell layout passed in as cellId for every element. Tapping "more" logs an
 * analytics event and then opens the section's URL scheme.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.ViewHomeHorizontalBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.model.item.SectionItem
import io.drasavia.utils.openScheme

class HomeSectionView<T : ViewDataBinding> constructor(context: Context, @LayoutRes var cellId: Int, var isBlackTheme: Boolean = false) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(R.layout.view_home_horizontal, null)
) {

    /**
     * Set from itemView in init, so it is ready before setContent is called.
     */
    lateinit var binding: ViewHomeHorizontalBinding

    init {
        binding = ViewHomeHorizontalBinding.bind(itemView)
        // Adds a 12-unit edge margin (converted with toPx) before the first element and after the
        // last.
        binding.homeHorizontalRecyclerview.addItemDecoration(SectionItemDecoration())
        binding.homeHorizontalRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        HomeLinearSnapHelper().attachToRecyclerView(binding.homeHorizontalRecyclerview)
        binding.homeHorizontalRecyclerview.setHasFixedSize(false)
    }

    fun setContent(item: SectionItem) {
        val context = itemView.context

        // isBlackTheme only changes the title colour: black when true, black_90 otherwise.
        binding.homeHorizontalTitle.setColorRes(if (isBlackTheme) R.color.black else R.color.black_90)
        binding.homeHorizontalTitle.text = item.title

        // Row views are recycled across sections, so optional views are hidden first and shown
        // again only when the new item has the value.
        binding.homeHorizontalAdditional.visibility = View.GONE
        item.additionalText?.also { additionalText ->
            binding.homeHorizontalAdditional.visibility = View.VISIBLE
            binding.homeHorizontalAdditional.text = additionalText
        }

        binding.homeHorizontalMore.visibility = View.GONE
        // A null or empty urlScheme leaves the "more" button hidden with no new click handler.
        item.urlScheme?.also { urlScheme ->
            if (urlScheme.isNotEmpty()) {
                binding.homeHorizontalMore.visibility = View.VISIBLE
                binding.homeHorizontalMore.safeClick { onMoreClick(itemView, item, urlScheme, it as ImageView) }
            }
        }

        // Each bind builds a fresh adapter, so elements from an earlier bound section are not
        // carried over.
        val adapter = RecyclerAdapter(context, cellId, 6)
        binding.homeHorizontalRecyclerview.adapter = adapter
        adapter.addItem(item.elements)
    }

    private fun onMoreClick(view: View, item: SectionItem, urlScheme: String, moreView: ImageView) {
        // The analytics event is sent before the scheme is opened, so a tap is logged even if
        // opening fails.
        nclick(NClick.HOME_CARD_MORE, keyword = item.nclickKeyword)
        view.context.openScheme(urlScheme)
    }

    class SectionItemDecoration(val margin: Int = 12) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemCount = parent.adapter?.itemCount ?: 0
            val position = parent.getChildAdapterPosition(view)
            // With a single element, position 0 matches the first branch, so it gets only a left
            // margin. Inner elements get no offsets from this decoration.
            when (position) {
                0 -> {
                    outRect.left = margin.toPx
                }

                itemCount - 1 -> {
                    outRect.right = margin.toPx
                }
            }
        }
    }

    class HomeLinearSnapHelper : LinearSnapHelper() {
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                // Snaps to an end when the first or last element is fully visible, so the edge
                // margin stays in view. In every other case it falls back to LinearSnapHelper's
                // default choice.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    return layoutManager.getChildAt(0)
                } else if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                    return layoutManager.getChildAt(layoutManager.itemCount - 1)
                }
            }
            return super.findSnapView(layoutManager)
        }
    }
}
