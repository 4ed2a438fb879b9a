/*
 * Loads comment history page by page, either without an author or for the given author id. The
 * branch is chosen by whether authorId is null or empty. Each response yields the next key. Later
 * loads pass that key's lastRespondedPostedSeconds as the cursor to the same endpoint branch. Only
 * forward paging is done.
 */
package io.drasavia.ui.comment.factory

import androidx.paging.PageKeyedDataSource
import io.drasavia.model.CommentPagingData
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.send

class CommentHistoryDataSource(
    private var authorId: String?,
    val totalItems: (Int?) -> Unit
) : PageKeyedDataSource<CommentPagingData, CommentsItem>() {

    override fun loadInitial(
        params: LoadInitialParams<CommentPagingData>,
        callback: LoadInitialCallback<CommentPagingData, CommentsItem>
    ) {
        // A null or empty authorId both take this branch, and only this branch reports totalItems.
        if (authorId.isNullOrEmpty())
            Api.service.getCommentHistoryList().send({
                totalItems(it.data.page.totalElements.toInt())
                callback.onResult(it.data.comments, null, it.commentPagingData)
            })
        else
            Api.service.getCommentAuthorHistoryList(authorId!!).send({
                callback.onResult(it.data.comments, null, it.commentPagingData)
            })
    }

    override fun loadBefore(
        params: LoadParams<CommentPagingData>,
        callback: LoadCallback<CommentPagingData, CommentsItem>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<CommentPagingData>,
        callback: LoadCallback<CommentPagingData, CommentsItem>
    ) {
        // Without a further page, no request is sent and paging stops.
        if (params.key.hasNext) {
            if (authorId.isNullOrEmpty())
                Api.service.getCommentHistoryList(params.key.lastRespondedPostedSeconds.toString()).send({
                    callback.onResult(it.data.comments, it.commentPagingData)
                })
            else
                Api.service.getCommentAuthorHistoryList(
                    authorId!!,
                    params.key.lastRespondedPostedSeconds.toString()
                ).send({
                    callback.onResult(it.data.comments, it.commentPagingData)
                })
        }

    }

}
