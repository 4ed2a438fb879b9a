/*
 * Loads comment pages from the API for one content, chapter and sort, turning the callback call
 * into a suspending load. The success handler resumes the load with a page and the error handler
 * with LoadResult.Error.
 */
package io.drasavia.ui.comment.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.CommentsItem
import io.drasavia.model.StampItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.suspendCancellableCoroutine

class CommentPagingSource(
    val contentId: Int,
    val chapterId: Int,
    val contentType: String,
    val sortType: String,
    val setTotalCount: (Long) -> Unit,
    val addToStamps: (List<StampItem>) -> Unit
) : PagingSource<String, CommentsItem>() {

    /**
     * Set by CommentPageLoadHandler once the first-page total has been passed to setTotalCount.
     */
    var totalCountReported = false

    override fun getRefreshKey(state: PagingState<String, CommentsItem>): String? {
        return null // refresh 시 초기 페이지로
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CommentsItem> =
        suspendCancellableCoroutine { continuation ->
            val call = Api.service.getCommentList(
                contentType,
                contentId,
                chapterId,
                sortType.lowercase(),
                params.key
            )
            // If Paging cancels this load, the pending call is handed to CallCancelAction together
            // with the cause.
            continuation.invokeOnCancellation { CallCancelAction(call).invoke(it) }
            call.sendWithMessage(
                CommentPageLoadHandler(this, params, continuation),
                LoadErrorHandler(continuation)
            )
        }
}
