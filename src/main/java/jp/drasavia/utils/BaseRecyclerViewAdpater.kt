/*
 * Base adapter whose setListData does nothing; subclasses override it to receive the list bound by
 * Bindings.setRecyclerViewItems.
 */
package jp.drasavia.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * 汎用的なRecyclerViewAdapeter用Binding
 */
abstract class BaseRecyclerViewAdpater<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    open fun <T> setListData(list: List<T>?) {

    }
}
