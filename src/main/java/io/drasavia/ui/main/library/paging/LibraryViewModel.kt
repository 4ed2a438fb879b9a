/*
 * Exposes a cached stream of ContentItem pages, built by a Pager that makes a LibraryPagingSource
 * from the current apiPath and order whenever it needs a new source, and shares the loaded pages
 * within viewModelScope.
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

/**
 * Changing apiPath or order affects only paging sources created afterwards, such as after a
 * refresh; pages already loaded keep the old values.
 */
class LibraryViewModel(
    pageSize: Int,
    var apiPath: String,
    var order: String,
    val contentCountListener: (Int) -> Unit
) : ViewModel() {

    // Each new paging source reads the current apiPath and order.
    val pagingData: Flow<PagingData<ContentItem>> = Pager(
        config = PagingConfig(
            pageSize = pageSize
        ),
        pagingSourceFactory = { LibraryPagingSource(apiPath, order, contentCountListener) }
    ).flow.cachedIn(viewModelScope)
}
