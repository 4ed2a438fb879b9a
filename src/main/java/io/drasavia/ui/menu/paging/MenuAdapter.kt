/*
 * Paging adapter for MenuItem2 values that shows banner items as images and content items as list
 * or grid cells. getItemViewType classifies each item, and onCreateViewHolder builds a holder for
 * that type, with isListType choosing list or grid for content. onBindViewHolder binds only when
 * the holder kind and the item kind agree. DiffUtil compares items by equality for both identity
 * and content.
 */
package io.drasavia.ui.menu.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.CellMenuGridBinding
import io.drasavia.databinding.CellMenuListBinding
import io.drasavia.library.view.image.FlexibleImageView
import menuitem.MenuItem2
import menuitem.MenuItem2.BannerMenuItem
import menuitem.MenuItem2.ContentMenuItem

class MenuAdapter<T : ViewDataBinding, D>(
    val isListType: Boolean = true
) : PagingDataAdapter<MenuItem2, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        const val IMAGE_VIEW = 0
        const val CONTENT_VIEW = 1
        private const val INFEED_AD = 2
        /**
         * Both checks use equals, so an item whose content changed counts as removed and inserted
         * rather than updated in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<MenuItem2>() {
            override fun areItemsTheSame(oldItem: MenuItem2, newItem: MenuItem2): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MenuItem2, newItem: MenuItem2): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        try {
            // A null item, such as a paging placeholder, gets type -1.
            val data = getItem(position) ?: return -1
            if (data is BannerMenuItem) {
                // A banner is an image row only if its first element has an imageUrl. A missing
                // banner, an empty elements list or a null url falls to -1.
                data.topBanner?.elements?.getOrNull(0)?.let { element ->
                    if (element.imageUrl != null) return IMAGE_VIEW
                }
                return -1
            }
            if (data is ContentMenuItem) {
                return CONTENT_VIEW
            }
            // Any other MenuItem2 subtype throws here, and the catch below maps it to -1, as it
            // does for any exception from getItem.
            throw NoWhenBranchMatchedException()
        } catch (e: Exception) {
            return -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            // A banner typed -1 still receives a MenuImageViewHolder from the fallback branch, so
            // it is bound here as an image too.
            if (holder is MenuImageViewHolder) {
                if (item is BannerMenuItem) {
                    holder.bind(item.topBanner)
                }
            } else if (holder is MenuListViewHolder) {
                if (item is ContentMenuItem) {
                    holder.bind(item.contentItem)
                }
            } else if (holder is MenuGridViewHolder) {
                if (item is ContentMenuItem) {
                    holder.bind(item.contentItem)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == IMAGE_VIEW) {
            MenuImageViewHolder(FlexibleImageView(parent.context))
        } else if (viewType == CONTENT_VIEW) {
            if (isListType) {
                // The binding is inflated without a parent, so MenuListViewHolder sets its own
                // layout params when bound.
                MenuListViewHolder(CellMenuListBinding.inflate(inflater))
            } else {
                MenuGridViewHolder(CellMenuGridBinding.inflate(inflater))
            }
        } else {
            // The type -1 and any unknown type fall back to an image holder.
            MenuImageViewHolder(FlexibleImageView(parent.context))
        }
    }

    private var itemCountReal = 0

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    fun getItemCountReal(): Int {
        return super.getItemCount()
    }

    fun setItemCountReal(itemCount: Int) {
        this.itemCountReal = itemCount
    }
}
