/*
 * Shows a list of DATA values through BaseMenuHolder subclasses. The list is attached by addItem,
 * and each bind passes the value at that position to the holder's setContent. The kind of holder
 * is chosen once from the constructor's type, not from the per-row viewType.
 */
package io.drasavia.ui.menu.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.ui.menu.holder.MenuComingHolder

class MenuItemAdapter<VDB : ViewDataBinding, DATA>(
    val context: Context,
    val type: Int = TYPE_COMING_SOON,
    val listener: MenuListener? = null
) : RecyclerView.Adapter<BaseMenuHolder<VDB, DATA>>() {

    var items: ArrayList<DATA>? = null

    init {
        // Stable ids come from getItemId, which returns the position, so after a reorder each row
        // keeps its old id while its content changes.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMenuHolder<VDB, DATA> {
        return if (type == TYPE_COMING_SOON) {
            // The holder is cast to the adapter's binding type without a check, so VDB must match
            // the binding that MenuComingHolder uses.
            MenuComingHolder<DATA>(context, listener) as BaseMenuHolder<VDB, DATA>
        } else {
            // Any other type gets an empty plain View, and the base setContent ignores the bound
            // value.
            BaseMenuHolder(View(context))
        }
    }

    override fun onBindViewHolder(holder: BaseMenuHolder<VDB, DATA>, position: Int) {
        items?.let {
            items?.getOrNull(position)?.let {
                holder.setContent(it)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Until addItem is called the list is null, so the adapter reports zero rows.
     */
    override fun getItemCount() = items?.size ?: 0

    fun addItem(item: ObservableArrayList<DATA>) {
        this.items = item
    }

    companion object {
        private const val TYPE_COMING_SOON = 0
    }
}
