/*
 * Base for paged RecyclerView adapters over items of type T; each subclass must also accept a
 * HeaderInfo for its header.
 */
package jp.drasavia.ui.adaptor

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class MyPagedListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>): PagedListAdapter<T, androidx.recyclerview.widget.RecyclerView.ViewHolder>(diffCallback) {
    abstract fun setHeader(headerInfo: HeaderInfo)
}
