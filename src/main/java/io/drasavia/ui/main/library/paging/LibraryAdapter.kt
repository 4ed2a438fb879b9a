package io.drasavia.ui.main.library.paging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.CellLibraryListBinding
import io.drasavia.model.item.ContentItem

/**
 * Paged rows of the library list. Each row is a data-binding layout: the item goes into the
 * variable dataVariableId and listener.second into the variable listener.first. Items deleted
 * here are hidden until the next reset, since a paged list cannot drop rows by itself.
 */
class LibraryAdapter<T>(
    private val context: Context,
    @LayoutRes private val layoutId: Int,
    private val dataVariableId: Int,
    private val listener: Pair<Int, T>
) : PagingDataAdapter<ContentItem, LibraryAdapter.BindingHolder>(LibraryItemDiff) {

    /**
     * Ids of rows deleted here; a set, so deleting the same item twice counts once.
     */
    private val removeItemList = mutableSetOf<Int>()
    private var itemTotalCount = 0

    /** Rows the server counted, less the ones deleted here. */
    val itemRealCount: Int
        get() = (itemTotalCount - removeItemList.size).coerceAtLeast(0)

    fun setItemTotalCount(count: Int) {
        // Not touched by resetRemoveItemList; the caller sets it again for each load.
        itemTotalCount = count
    }

    fun removeItem(item: ContentItem) {
        // Only recorded: the row hides the next time it is bound.
        removeItemList.add(item.id)
    }

    fun resetRemoveItemList() {
        removeItemList.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val inflater = LayoutInflater.from(context)
        // A layout without a binding of its own gets the library list cell.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            ?: CellLibraryListBinding.inflate(inflater, parent, false)
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // A placeholder (null) item leaves the holder as it was last bound.
        val item = getItem(position) ?: return
        holder.bind(item, dataVariableId, listener, item.id in removeItemList)
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ContentItem, dataVariableId: Int, listener: Pair<Int, *>, removed: Boolean) {
            // Set on every bind, so a recycled holder that hid a deleted row gets its height back
            // for a live one.
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                if (removed) 0 else RecyclerView.LayoutParams.WRAP_CONTENT
            )
            binding.root.visibility = if (removed) View.GONE else View.VISIBLE
            binding.setVariable(dataVariableId, item)
            binding.setVariable(listener.first, listener.second)
            // Applies the bindings now instead of on the next frame, so the row is measured with
            // its content.
            binding.executePendingBindings()
        }
    }
}

/** Same title (id and type) means the same row. */
internal object LibraryItemDiff : DiffUtil.ItemCallback<ContentItem>() {
    /**
     * The type is part of identity: the same id with a different type is a different row.
     */
    override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean =
        oldItem.id == newItem.id && oldItem.type == newItem.type

    /**
     * Uses ContentItem's equals; any field that differs rebinds the row.
     */
    override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean =
        oldItem == newItem
}
