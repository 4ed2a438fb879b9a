/*
 * Sends a like toggle for a comment. On success it logs a click event and records the flipped
 * liked state in the repository, and errors go to onLikeFailed. When contentType is null, nothing
 * is sent.
 */
package io.drasavia.ui.comment.history

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

fun likeCommentRequest(
    comment: CommentsItem,
    viewModel: CommentHistoryViewModel,
) {
    val contentType = comment.contentType
    if (contentType != null) {
        sendWithMessage(
            Api.service.postLikeComment(
                contentType,
                comment.id
            ),
            {
                nclick(NClick.COMMENT_GOOD, comment.contentId, comment.chapterId, contentType = comment.contentType)
                // The new state is the negation of the comment's liked flag at call time, not a
                // value read from the response.
                viewModel.repository.setLiked(comment.id, !comment.reaction.liked)
            },
            onError = { _, code, message ->
                viewModel.onLikeFailed(code, message)
            }
        )
    }
}
