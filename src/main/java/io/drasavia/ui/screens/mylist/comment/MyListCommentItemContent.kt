/*
 * Renders one comment row of a lazy list from a prepared list of comments. It decides per row
 * whether the comment is editable and whether its spoiler cover is shown, and it wraps each click
 * callback so the callback receives that row's comment. The show-comment click logs an analytics
 * event before passing the comment id on. spoilerRemoved holds the ids whose spoiler cover should
 * no longer show.
 */
package io.drasavia.ui.screens.mylist.comment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.CommentsItem
import io.drasavia.ui.common.compose.commentListItem
import io.drasavia.ui.common.compose.extractPlaceholder

class MyListCommentItemContent(
    private val items: List<CommentsItem>,
    private val currentUserId: String?,
    private val spoilerRemoved: Set<String>,
    private val onLike: (CommentsItem) -> Unit,
    private val getCommentStampUrl: (String) -> String,
    private val onDelete: (CommentsItem) -> Unit,
    private val onReport: (CommentsItem, Int) -> Unit,
    private val onClickShowComment: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val comment = items[index]
        // Author ids are compared as strings, and when both the author id and currentUserId are
        // null the row also counts as editable.
        val isEditable = comment.author?.userId?.toString() == currentUserId
        // The spoiler flag stays on only if the comment is marked as a spoiler and its id is
        // absent from spoilerRemoved, so a spoiler comment whose id was added gets false and is
        // shown.
        val spoilerRemovedOne = !spoilerRemoved.contains(comment.id) && comment.spoilers
        commentListItem(
            item = comment.copy(
                spoilers = spoilerRemovedOne
            ),
            contentPlaceholder = comment.extractPlaceholder(),
            onClickLike = { onLike(comment) },
            isEditable = isEditable,
            getCommentStampUrl = getCommentStampUrl,
            onClickDelete = { onDelete(comment) },
            onClickReport = { onReport(comment, index) },
            onClickShowComment = {
                NClick.OSHICOMIC_COMMENT_BLIND.nclick(
                    contentId = comment.contentId,
                    episodeId = comment.chapterId,
                    commentId = comment.id,
                    appendComment = comment.contentType,
                )
                onClickShowComment(comment.id)
            }
        )
    }
}
