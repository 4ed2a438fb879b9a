/*
 * Shows paged menu entries in a RecyclerView. Banners become an image view, and content becomes a
 * list or grid cell chosen by isList. getItemViewType maps each entry to a type, and
 * onCreateViewHolder builds a holder for it. onBindViewHolder then fills it, checking both holder
 * and item class because fallback types also get the image holder.
 */
package io.drasavia.ui.menu.paging

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import io.drasavia.databinding.CellMenuGridBinding
import io.drasavia.databinding.CellMenuListBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.utils.load
import io.drasavia.utils.openScheme

class MenuPagingAdapter(val isList: Boolean) : PagingDataAdapter<MenuPagingItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * One callback instance serves every adapter, since it keeps no state.
     */
    companion object {
        val diffCallback = MenuItemDiffCallback()
    }

    /**
     * Returns 0 for a banner whose first element has an image URL and 1 for content. It returns -1
     * for placeholders, banners without that image, or any exception thrown during lookup.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            return when (val menuItem = getItem(position)) {
                null -> -1
                is TopBannerMenuItem -> if (menuItem.topBanner?.elements?.getOrNull(0)?.imageUrl != null) 0 else -1
                is ContentMenuItem -> 1
            }
        } catch (e: Exception) {
            return -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val menuItem = getItem(position)) {
            // A null item is a placeholder that has not loaded yet, so the holder is left as it
            // is.
            null -> {}
            else -> {
                when (holder) {
                    is FlexibleImageViewHolder -> {
                        if (menuItem is TopBannerMenuItem) {
                            menuItem.topBanner?.elements?.getOrNull(0)?.let { element ->
                                holder.imageView.load(element.getImageUrl)
                                // The click listener is cleared first and set only when a scheme exists.
                                holder.imageView.setOnClickListener(null)
                                // Setting any listener, even null, makes the view clickable again,
                                // so this resets it; without it, a recycled holder would keep an
                                // earlier banner's click.
                                holder.imageView.isClickable = false
                                element.urlScheme?.let { urlScheme ->
                                    holder.imageView.safeClick {
                                        holder.imageView.context.openScheme(urlScheme)
                                    }
                                }
                            }
                        }
                    }
                    is CellMenuListViewHolder -> {
                        if (menuItem is ContentMenuItem) {
                            val contentItem = menuItem.contentItem
                            val binding = holder.binding
                            // The row is inflated without a parent, so its root has no layout
                            // params; this makes it span the full width.
                            binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                            binding.data = contentItem
                        }
                    }
                    is GridViewHolder -> {
                        if (menuItem is ContentMenuItem) {
                            holder.binding.data = menuItem.contentItem
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                FlexibleImageViewHolder(FlexibleImageView(parent.context))
            }
            1 -> {
                // isList is fixed per adapter, so all content holders it creates are of one kind.
                if (isList) {
                    val binding = CellMenuListBinding.inflate(inflater)
                    CellMenuListViewHolder(binding)
                } else {
                    val binding = CellMenuGridBinding.inflate(inflater)
                    GridViewHolder(binding)
                }
            }
            else -> {
                FlexibleImageViewHolder(FlexibleImageView(parent.context))
            }
        }
    }
}
