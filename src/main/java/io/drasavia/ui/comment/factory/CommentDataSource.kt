/*
 * Loads a content item's comments page by page from the API for the Android Paging library. The
 * first load requests the list and reports the server's total count through totalItems. It then
 * gives Paging the key built from the response. Each later load sends that key's cursor and
 * returns the next key. Loading runs forward only, and the sort order is fixed when the source is
 * created.
 */
package io.drasavia.ui.comment.factory

import androidx.paging.PageKeyedDataSource
import io.drasavia.model.CommentPagingData
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.comment.CommentSortType

class CommentDataSource(
    private var contentId: Int,
    private var pageSize: Int,
    private var contentType: String,
    val totalItems: (Int?) -> Unit
) : PageKeyedDataSource<CommentPagingData, CommentsItem>() {
    /**
     * Read once at construction, so a later sort change only takes effect in a new data source.
     */
    private var sortCode = ContentPreference.currentSortCode

    override fun loadInitial(
        params: LoadInitialParams<CommentPagingData>,
        callback: LoadInitialCallback<CommentPagingData, CommentsItem>
    ) {
        Api.service.getCommentList(
            contentType,
            contentId,
            pageSize,
            sortCode,
            "0"
        ).send({
            // The total count is reported only on the initial load, not on later pages.
            totalItems(it.data.page.totalElements.toInt())
            callback.onResult(it.data.comments, null, it.commentPagingData)
        })
    }

    /**
     * Left empty because paging only moves forward; loadInitial passes null as the previous key.
     */
    override fun loadBefore(
        params: LoadParams<CommentPagingData>,
        callback: LoadCallback<CommentPagingData, CommentsItem>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<CommentPagingData>,
        callback: LoadCallback<CommentPagingData, CommentsItem>
    ) {
        // When hasNext is false, no request is sent and no callback fires, which ends paging.
        if (params.key.hasNext) {
            // "recent" pages by the last comment id, other sorts by page number
            val lastRespondedId =
                if (sortCode == CommentSortType.recent.name) params.key.lastRespondedCommentId else params.key.lastRespondedPageNumber.toString()

            Api.service.getCommentList(
                contentType,
                contentId,
                pageSize,
                sortCode,
                lastRespondedId
            ).send({
                callback.onResult(it.data.comments, it.commentPagingData)
            })
        }
    }
}
