/*
 * Holds one page of a comment response: its paging state, the comments on it and a list of stamps.
 */
package io.drasavia.model

data class CommentData(
    val page: PageItem,
    val comments: List<CommentsItem>,
    val stamps: List<StampItem>
)
