/*
 * Cursor for the next comment page; the defaults describe a state with no further pages.
 */
package io.drasavia.model

data class CommentPagingData(
    var lastRespondedCommentId: String = "",
    var lastRespondedPageNumber: Int? = 0,
    var lastRespondedPostedSeconds: Long = 0,
    var hasNext: Boolean = false
)
