/*
 * Loads comment history one page at a time for the Paging 3 library. It uses either the general
 * history endpoint or, when authorUserId is set, that author's history. Each load turns a
 * callback-style send into a suspending call, so load waits until the response arrives. Each
 * response supplies the key for the next page, and no page has a previous key. The two constructor
 * callbacks pass the total count and an empty-result flag back to the caller.
 */
package io.drasavia.ui.comment.paging3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.library.extensions.nonNull
import io.drasavia.model.CommentPagingData
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.resume

class DrasaviaCmtHistoryPagingSource(var authorUserId: String? = null,
                                   val visibleNoResultView: (Boolean) -> Unit,
                                   val totalItems:(Int) -> Unit
):  PagingSource<CommentPagingData, CommentsItem>() {

    // Provide the getRefreshKey implementation
    override fun getRefreshKey(state: PagingState<CommentPagingData, CommentsItem>): CommentPagingData? {
        // Returning null means a refresh reloads from the first page instead of resuming at the
        // current scroll position.
        return null
    }
    override suspend fun load(params: LoadParams<CommentPagingData>): LoadResult<CommentPagingData, CommentsItem> {
        return try {
            return suspendCancellableCoroutine { cont: CancellableContinuation<LoadResult<CommentPagingData, CommentsItem>> ->
                var nextKey = ""
                params.key.nonNull({
                     // The cursor sent to the API is the previous response's
                     // lastRespondedPostedSeconds as text; on the first load the initial value is
                     // sent.
                     nextKey  = params.key?.lastRespondedPostedSeconds.toString()
                })
                // A null or empty authorUserId selects the general history; any other value
                // requests that author's history.
                if (authorUserId.isNullOrEmpty())
                    Api.service.getCommentHistoryList(nextKey).send {
                        // The previous key is null, so paging only appends. The library stops
                        // loading when the returned commentPagingData is null.
                        cont.resume(
                            LoadResult.Page(
                                it.data.comments.toList(),
                                null,
                                it.commentPagingData
                            )
                        )
                        // Totals are only reported for the first page (no key yet)
                        params.key.nonNull({}, {
                            totalItems(it.data.page.totalElements.toInt())
                            visibleNoResultView(it.data.page.totalElements.toInt() == 0)
                        })
                    }
                else
                    Api.service.getCommentAuthorHistoryList(authorUserId!!, nextKey).send {
                        cont.resume(
                            LoadResult.Page(
                                it.data.comments.toList(),
                                null,
                                it.commentPagingData
                            )
                        )
                        // This reports totals the same way as the general branch.
                        params.key.nonNull({}, {
                            totalItems(it.data.page.totalElements.toInt())
                            visibleNoResultView(it.data.page.totalElements.toInt() == 0)
                        })
                    }
            }
        } catch (exception: IOException) {
            // Network and HTTP failures become an error result for the paging UI rather than an
            // uncaught exception.
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }
}
