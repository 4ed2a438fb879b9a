/*
 * Generic RecyclerView holder that attaches data binding to its item view and receives each bound
 * value through a setContent hook that does nothing unless overridden.
 */
package io.drasavia.ui.menu.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseMenuHolder<VDB : ViewDataBinding, DATA>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val _binding: VDB? = DataBindingUtil.bind(itemView)

    open fun setContent(value: DATA) {
    }
}
