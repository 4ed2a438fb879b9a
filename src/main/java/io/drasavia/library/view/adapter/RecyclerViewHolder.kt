package io.drasavia.library.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row inflated from [cell] with data binding: its item goes into the layout variable
 * [bindingVariableId], and [bindingListener] (variable id to value) is set beside it.
 */
open class RecyclerViewHolder<T : ViewDataBinding>(
    @LayoutRes cell: Int,
    parent: ViewGroup,
    private val bindingVariableId: Int? = null,
    private val bindingListener: Pair<Int, Any>? = null,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(cell, parent, false)) {

    /** Null only for a layout without a data-binding root. */
    val binding: T? = DataBindingUtil.bind(itemView)

    open fun onBindViewHolder(item: Any?) {
        // A layout that is not a data-binding layout has no binding. Such a row stays as inflated
        // and ignores its item.
        binding?.let { bind ->
            bindingVariableId?.let { bind.setVariable(it, item) }
            bindingListener?.let { bind.setVariable(it.first, it.second) }
            // The bindings run now rather than on the next frame, so a reused row is drawn with
            // this item.
            bind.executePendingBindings()
        }
    }
}
