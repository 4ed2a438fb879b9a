/*
 * Base holder that data-binds its item view; subclasses cast binding to their layout's type and
 * override the empty bind.
 */
package ui.recycler

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val binding: ViewDataBinding? = DataBindingUtil.bind(itemView)

    open fun bind(value: Any?) {

    }
}
