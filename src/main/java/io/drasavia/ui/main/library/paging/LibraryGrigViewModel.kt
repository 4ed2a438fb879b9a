/*
 * Builds a Paging stream of library items from LibraryGridPagingSource, cached in viewModelScope
 * so new collectors reuse pages already loaded.
 */
package io.drasavia.ui.main.library.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.drasavia.model.item.ContentItem
import kotlinx.coroutines.flow.Flow

class LibraryGrigViewModel(
    pageSize: Int,
    var apiPath: String,
    var order: String,
    val contentCountListener: (Int) -> Unit,
    val itemRedrawListener: (Int) -> Unit
) : ViewModel() {

    /**
     * The factory reads apiPath and order only when Paging creates a new source, so changing them
     * affects the next source after invalidation.
     */
    val pagingData: Flow<PagingData<ContentItem>> = Pager(config = PagingConfig(pageSize = pageSize),
        pagingSourceFactory = {
            LibraryGridPagingSource(apiPath, order, contentCountListener, itemRedrawListener)
        }).flow.cachedIn(viewModelScope)
}
