/*
 * Wraps a comment response, and on sync builds the cursor for fetching the next page from the last
 * comment and the page number.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class CommentModel(
    override var result: Result,
    var data: CommentData
) : BaseResponse() {

    var commentPagingData: CommentPagingData? = null

    override fun sync() {
        // A cursor is built only when another page exists. It uses the last comment's id, the next
        // page number (page 2 gives 3) and that comment's post time in whole seconds. last()
        // requires a non-empty comments list. When there is no next page, commentPagingData keeps
        // its earlier value.
        if (data.page.hasNext) {
            commentPagingData = CommentPagingData(
                data.comments.last().id,
                if (data.page.hasNext) data.page.currentPageNo + 1 else 0,
                (data.comments.last().postedAt.time / 1000),
                data.page.hasNext
            )
        }
    }
}
