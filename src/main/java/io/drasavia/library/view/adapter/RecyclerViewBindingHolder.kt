package io.drasavia.library.view.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row around a binding its adapter inflated itself; the item goes into [bindingVariableId] and
 * [bindingListener] (variable id to value) is set beside it.
 */
open class RecyclerViewBindingHolder<T : ViewDataBinding>(
    val holderBinding: T,
    @Suppress("UNUSED_PARAMETER") parent: ViewGroup,
    private val bindingVariableId: Int? = null,
    private val bindingListener: Pair<Int, Any>? = null,
) : RecyclerView.ViewHolder(holderBinding.root) {

    /**
     * Never null here. The nullable type only mirrors RecyclerViewHolder.binding.
     */
    val binding: T? get() = holderBinding

    /**
     * The item is set before the listener. Pending bindings then run at once, so a recycled row
     * never shows its previous item.
     */
    open fun onBindViewHolder(item: Any?) {
        bindingVariableId?.let { holderBinding.setVariable(it, item) }
        bindingListener?.let { holderBinding.setVariable(it.first, it.second) }
        holderBinding.executePendingBindings()
    }
}
