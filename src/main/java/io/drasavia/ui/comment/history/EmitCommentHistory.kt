/*
 * Emits paged comment history from a new Pager whose sources load through
 * CommentHistoryPagingSource, using the view model's author and passing stamps back to it.
 */
package io.drasavia.ui.comment.history

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.drasavia.model.CommentsItem
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Each new uuid starts a fresh pager; the value itself is not used.
suspend fun FlowCollector<PagingData<CommentsItem>>.emitCommentHistory(
    uuid: UUID, viewModel: CommentHistoryViewModel
) {
    // maxSize 140 holds seven pages of 20 and meets Paging's minimum of pageSize + 2 ×
    // prefetchDistance = 44.
    emitAll(Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 12,
            enablePlaceholders = false,
            initialLoadSize = 20,
            maxSize = 140
        ),
        pagingSourceFactory = {
            CommentHistoryPagingSource(
                viewModel.authorId,
                viewModel::addStampsFromApi
            )
        }
    ).flow)
}
