/*
 * Turns a successful comment-list response into a Paging page and resumes the suspended load. It
 * also reports the total count once per source and forwards each page's stamps.
 */
package io.drasavia.ui.comment.list

import androidx.paging.PagingSource
import io.drasavia.model.CommentModel
import io.drasavia.model.CommentsItem
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class CommentPageLoadHandler(
    private val pagingSource: CommentPagingSource,
    private val loadParams: PagingSource.LoadParams<String>,
    private val continuation: CancellableContinuation<PagingSource.LoadResult<String, CommentsItem>>
) : (CommentModel) -> Unit {
    override fun invoke(response: CommentModel) {
        val pageItem = response.data.page
        pagingSource.apply {
            // Only a load with a null key, the first page, reports the total; the flag stops a
            // repeated first load from reporting again.
            if (!totalCountReported) {
                if (loadParams.key == null) {
                    totalCountReported = true
                    setTotalCount.invoke(pageItem.totalElements)
                }
            }
            addToStamps.invoke(response.data.stamps)
        }
        val data = response.data.comments
        // RECENT pages by cursor, so comments ending with id "c42" give the next key "c42". Other
        // sorts use page numbers, so page 3 with hasNext gives "4".
        val key = if (pagingSource.sortType == "RECENT") {
            if (data.isNotEmpty()) data.last().id else null
        } else {
            if (pageItem.hasNext) (pageItem.currentPageNo + 1).toString() else null
        }
        continuation.resume(PagingSource.LoadResult.Page(data, null, key))
    }
}
