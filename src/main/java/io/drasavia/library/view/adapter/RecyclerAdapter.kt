package io.drasavia.library.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * The plain list adapter of the View screens: every row is [cell], bound to its item through the
 * layout variable [bindingVariableId], with [bindingListener] (variable id to value) beside it.
 */
open class RecyclerAdapter(
    val context: Context,
    @LayoutRes val cell: Int,
    private val bindingVariableId: Int? = null,
    private val bindingListener: Pair<Int, Any>? = null,
) : RecyclerView.Adapter<RecyclerViewHolder<ViewDataBinding>>() {

    /** The rows' items; the caller notifies after replacing it. */
    var items: ArrayList<*>? = null

    /** Replaces the items with [list] and redraws the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun addItem(list: List<*>?) {
        // A copy is kept, so later changes to the caller's list reach the rows only through
        // another call. A null list clears the rows.
        items = list?.let { ArrayList(it) }
        notifyDataSetChanged()
    }

    /**
     * A null item list shows no rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<ViewDataBinding> =
        RecyclerViewHolder(cell, parent, bindingVariableId, bindingListener)

    override fun onBindViewHolder(holder: RecyclerViewHolder<ViewDataBinding>, position: Int) {
        // getOrNull hands the row null instead of throwing when the position is past the end of
        // the items.
        holder.onBindViewHolder(items?.getOrNull(position))
    }
}
