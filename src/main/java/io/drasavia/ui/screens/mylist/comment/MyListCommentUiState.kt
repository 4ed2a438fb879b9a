/*
 * An immutable snapshot of the comment-list state. Its defaults describe an idle, empty list
 * sorted by LIKES, with a zero total and nothing more to load.
 */
package io.drasavia.ui.screens.mylist.comment

import io.drasavia.model.CommentsItem

data class MyListCommentUiState(
    val isLoading: Boolean = false,
    val comments: List<CommentsItem> = emptyList(),
    val errorMessage: String? = null,
    val sort: CommentSort = CommentSort.LIKES,
    val totalCount: Long = 0,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false
)
