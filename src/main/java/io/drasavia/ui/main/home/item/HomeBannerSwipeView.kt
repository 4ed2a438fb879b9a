/*
 * Renders a section's elements as a swipeable ViewPager2 carousel with a row of indicator dots.
 * The init block sizes the cell, fixes the pager's aspect ratio and registers a page callback that
 * recolors the dots. setContent then installs a fresh PagerRecyclerAdapter over the elements and
 * rebuilds one dot per element. Both find the dots by child index in indicator_group, so dot i
 * stands for page i.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.drasavia.R
import io.drasavia.databinding.CellHomeBannerSwipeBinding
import io.drasavia.library.extensions.getLayoutFromResource
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.SectionItem

class HomeBannerSwipeView(context: Context) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_home_banner_swipe, null)) {

    fun onDestroy() {
    }

    init {
        // The root is inflated with a null parent and so has no layout params; it is set here to
        // full width, with height taken from the content.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val layout = ConstraintSet()
        layout.clone(itemView.findViewById<ConstraintLayout>(R.id.constraint_layout))
        // Ties the pager's height to its width at 335:168, so a 335 px wide pager is 168 px tall.
        layout.setDimensionRatio(R.id.viewpager, "335:168")
        layout.applyTo(itemView.findViewById<ConstraintLayout>(R.id.constraint_layout))

        itemView.findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Highlights the dot at the selected index with colorIndicatorOn and resets the
                // rest to mochacha20; the null-safe getChildAt tolerates fewer dots than pages.
                val count = itemView.findViewById<LinearLayout>(R.id.indicator_group).childCount
                (0 until count).forEach {
                    itemView.findViewById<LinearLayout>(
                        R.id.indicator_group
                    ).getChildAt(it)?.setColorRes(if (it == position) R.color.colorIndicatorOn else R.color.mochacha20)
                }
            }
        })
    }

    fun setContent(vo: SectionItem) {
        // A null elements list leaves the previous pager adapter and dots in place.
        vo.elements?.also {
            itemView.findViewById<ViewPager2>(R.id.viewpager).adapter = PagerRecyclerAdapter(it)
            // Clears old dots first, so binding a recycled holder does not stack them onto the
            // prior section's dots.
            itemView.findViewById<LinearLayout>(R.id.indicator_group).removeAllViews()
            (0 until it.size).forEach {
                itemView.context.getLayoutFromResource(
                    R.layout.cell_indicator,
                    itemView.findViewById(R.id.indicator_group),
                    true
                ).apply {
                    // Dot 0 starts highlighted, matching the first page a newly set adapter shows.
                    setColorRes(if (it == 0) R.color.colorIndicatorOn else R.color.mochacha20)
                }
            }
            // Dots show only for more than one element: one element hides them, three show three.
            itemView.findViewById<View>(R.id.indicator_group).setVisible(it.size > 1)
        }
    }

    /**
     * Wraps a data binding for one carousel page; bind only sets the binding's data variable.
     */
    class PagerViewHolder(val binding: CellHomeBannerSwipeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onDestroy() {
        }

        fun bind(data: ElementItem, position: Int) {
            binding.data = data
        }
    }

    class PagerRecyclerAdapter(private val vo: List<ElementItem>) : RecyclerView.Adapter<PagerViewHolder>() {
        override fun getItemCount(): Int = vo.size
        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            holder.bind(vo[position], position)
        }

        override fun onViewRecycled(holder: PagerViewHolder) {
            super.onViewRecycled(holder)
            holder.onDestroy()
        }

        /**
         * Inflates against the pager's parent for layout params but with attachToParent false, so
         * ViewPager2 attaches the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
            return DataBindingUtil.inflate<CellHomeBannerSwipeBinding>(
                LayoutInflater.from(parent.context),
                R.layout.cell_home_banner_swipe_item,
                parent,
                false
            ).run {
                PagerViewHolder(this)
            }
        }
    }
}
