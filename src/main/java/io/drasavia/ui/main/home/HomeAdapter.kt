/*
 * Feeds the home screen's RecyclerView from a flat list of (AdapterType, payload) pairs that
 * addItemList builds: first an optional menu row, then each section whose elementUiType names an
 * ElementType, then an optional bottom row. getItemViewType turns each pair into an integer.
 * onCreateViewHolder picks a holder, and for section views a layout, from that integer.
 * onBindViewHolder passes SectionItem payloads to the holder's setContent. The isBlackTheme flag
 * goes to every HomeSectionView it creates.
 */
package io.drasavia.ui.main.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.HomeSnsItem
import io.drasavia.model.item.MenuTabItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.main.home.item.HomeBannerImageView
import io.drasavia.ui.main.home.item.HomeBannerSwipeView
import io.drasavia.ui.main.home.item.HomeSectionView
import io.drasavia.ui.screens.home.model.ElementType

class HomeAdapter(
    var context: Context,
    var isBlackTheme: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced by each addItemList call; getItemCount, getItemViewType and onBindViewHolder all
     * read it by position.
     */
    private var listAdapter = ArrayList<Pair<AdapterType, Any>>()

    enum class AdapterType {
        menu,
        section,
        bottom
    }

    internal fun addItemList(
        list: List<SectionItem>?,
        menu: List<MenuTabItem>? = null,
        snsData: List<HomeSnsItem>? = null
    ) {
        // Builds a new list rather than appending, so the previous rows are dropped; this method
        // sends no change notification itself.
        listAdapter = arrayListOf()
        menu?.also { listAdapter.add(AdapterType.menu to it) }
        // A section is kept only if its elementUiType is the exact name of an ElementType
        // constant: valueOf throws for any other name and the catch turns that into false. A null
        // list adds no sections.
        list?.filter {
            try {
                ElementType.valueOf(it.elementUiType)
                true
            } catch (ex: Exception) {
                false
            }
        }?.forEach {
            listAdapter.add(AdapterType.section to it)
        }
        snsData?.also { listAdapter.add(AdapterType.bottom to it) }
    }

    override fun getItemCount(): Int {
        return listAdapter.size
    }

    // View types are ElementType ordinals
    override fun getItemViewType(position: Int): Int {
        // An out-of-range position gives a null type and falls to the else branch, which returns
        // 0.
        return when (val type = listAdapter.getOrNull(position)?.first) {
            AdapterType.menu -> 6
            AdapterType.bottom -> 12
            AdapterType.section -> {
                val item = listAdapter.getOrNull(position)?.second as? SectionItem
                // "content_big" always maps to 1. Any other section uses its matching ElementType
                // ordinal, and a null item or an unmatched name gives 0.
                if (item?.elementUiType == "content_big") {
                    1
                } else
                    ElementType.values().firstOrNull { it.name == item?.elementUiType }?.ordinal ?: 0
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SectionItem payloads are bound. Menu and bottom payloads are Lists, so the safe
        // casts yield null and those holders receive nothing.
        listAdapter.getOrNull(position)?.let { (type, any) ->
            when (holder) {
                is HomeBannerImageView -> {
                    val vo = any as? SectionItem
                    vo?.also { holder.setContent(it) }
                }
                is HomeSectionView<*> -> {
                    val vo = any as? SectionItem
                    vo?.also { holder.setContent(it) }
                }
                is HomeBannerSwipeView -> {
                    val vo = any as? SectionItem
                    vo?.also { holder.setContent(it) }
                }
                else -> {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1, 2, 3, 5 and 9 all build HomeSectionView and differ only in the layout id passed
        // in; 8 is the swipe carousel and 4 a visible image banner.
        return when (viewType) {
            1 -> HomeSectionView<ViewDataBinding>(context, 2131558444, isBlackTheme)
            2 -> HomeSectionView<ViewDataBinding>(context, 2131558445, isBlackTheme)
            9 -> HomeSectionView<ViewDataBinding>(context, 2131558442, isBlackTheme)
            3 -> HomeSectionView<ViewDataBinding>(context, 2131558446, isBlackTheme)
            5 -> HomeSectionView<ViewDataBinding>(context, 2131558441, isBlackTheme)
            8 -> HomeBannerSwipeView(context)
            4 -> HomeBannerImageView(FlexibleImageView(context))
            else -> HomeBannerImageView(FlexibleImageView(context).apply {
                setVisible(false)
            })
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only image banners release their view here; other holder types are left as they are.
        when (holder) {
            is HomeBannerImageView -> holder.onDestroy()
        }
    }

    /**
     * Loads the platform slide-in-from-left animation and assigns it to the view.
     */
    fun setAnimation(view: View, position: Int) {
        val anim = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
        view.animation = anim
    }
}
