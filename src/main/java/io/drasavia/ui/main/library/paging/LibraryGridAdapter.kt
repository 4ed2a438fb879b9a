package io.drasavia.ui.main.library.paging

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import io.drasavia.databinding.CellLibraryGridBinding
import io.drasavia.model.item.ContentItem

/**
 * Paged cells of the library grid, bound like LibraryAdapter's rows. Items deleted here are
 * hidden until the next reset.
 */
class LibraryGridAdapter<T>(
    private val context: Context,
    @LayoutRes private val layoutId: Int,
    private val dataVariableId: Int,
    private val listener: Pair<Int, T>
) : PagingDataAdapter<ContentItem, LibraryAdapter.BindingHolder>(LibraryItemDiff) {

    /**
     * Ids of cells deleted here; a set, so a repeated delete counts once.
     */
    private val removeItemList = mutableSetOf<Int>()

    /** Cells the server counted. */
    var itemTotalCount = 0

    /**
     * E.g. 20 counted and 2 deleted gives 18; it never drops below 0.
     */
    val itemRealCount: Int
        get() = (itemTotalCount - removeItemList.size).coerceAtLeast(0)

    fun removeItem(item: ContentItem) {
        removeItemList.add(item.id)
    }

    fun resetRemoveItemList() {
        removeItemList.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryAdapter.BindingHolder {
        val inflater = LayoutInflater.from(context)
        // A layout without a binding of its own gets the library grid cell.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            ?: CellLibraryGridBinding.inflate(inflater, parent, false)
        // Shares LibraryAdapter's holder, so cells are bound and hidden the same way as list rows.
        return LibraryAdapter.BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: LibraryAdapter.BindingHolder, position: Int) {
        val item = getItem(position) ?: return
        // A deleted cell is bound with zero height and GONE, so it takes no space in the grid.
        holder.bind(item, dataVariableId, listener, item.id in removeItemList)
    }
}
