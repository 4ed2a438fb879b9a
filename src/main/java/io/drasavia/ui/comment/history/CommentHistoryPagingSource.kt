/*
 * Loads a comment history page by page, keyed by a string cursor. The callback-based network call
 * is bridged into the suspending load: the request is built, cancellation is tied to it, and the
 * continuation resumes with a Page on success or an Error on failure. Stamps from each response go
 * to addToStamps before the page is returned.
 */
package io.drasavia.ui.comment.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.CommentsItem
import io.drasavia.model.StampItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A null or empty authorId selects the general history endpoint instead of the author-specific
 * one.
 */
internal class CommentHistoryPagingSource(
    private val authorId: String?,
    private val addToStamps: (items: List<StampItem>?) -> Unit
) :
    PagingSource<String, CommentsItem>() {

    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, CommentsItem>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CommentsItem> {
        return suspendCancellableCoroutine { continuation ->
            val request = if (authorId.isNullOrEmpty()) {
                // params.key is null on the first load and after a refresh.
                Api.service.getCommentHistoryList(params.key)
            } else {
                Api.service.getCommentAuthorHistoryList(authorId, params.key)
            }
            // If the coroutine is cancelled, the pending request and the cancellation cause are
            // passed to CancelCallOnError.
            continuation.invokeOnCancellation { CancelCallOnError(request).invoke(it) }
            sendWithMessage(
                request,
                { response ->
                    val data = response.data
                    val meta = data.page
                    val stamps = data.stamps
                    // Stamps are delivered before the page is resumed.
                    addToStamps(stamps)
                    // The next page key is the last comment's post time in seconds.
                    val nextKey = if (meta.hasNext && data.comments.isNotEmpty()) {
                        (data.comments.last().postedAt.time / 1000).toString()
                    } else null
                    // prevKey is always null, so the source only appends forward.
                    continuation.resume(
                        LoadResult.Page(
                            prevKey = null,
                            data = data.comments,
                            nextKey = nextKey
                        )
                    )
                },
                onError = { _, code, message ->
                    continuation.resume(LoadResult.Error(Exception("[$code] $message")))
                }
            )
        }
    }
}
