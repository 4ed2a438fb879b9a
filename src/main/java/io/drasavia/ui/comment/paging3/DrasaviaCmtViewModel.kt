package io.drasavia.ui.comment.paging3

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.drasavia.model.CommentsItem
import kotlinx.coroutines.flow.Flow

class DrasaviaCmtViewModel(pageSize: Int, drasaviaCmtPagingSource: () -> DrasaviaCmtPagingSource) : ViewModel() {

    /**
     * PagingConfig gets pageSize, but load ignores params.loadSize, so the server sets each page's
     * length. Each refresh gets a new source from drasaviaCmtPagingSource, as Paging 3 never
     * reuses one.
     */
    val pagingData: Flow<PagingData<CommentsItem>> =
        Pager(config = PagingConfig(pageSize = pageSize), pagingSourceFactory = {
            drasaviaCmtPagingSource()
        }).flow
}
