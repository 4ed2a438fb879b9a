package io.drasavia.ui.comment.history

import io.drasavia.model.ClickListener
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

fun likeCommentRequest(
    comment: CommentsItem,
    viewModel: CommentHistoryViewModel,
) {
    val contentType = comment.contentType
    // A comment without a content type is skipped with no callback. Failures pass the code and
    // message to onLikeFailed.
    if (contentType != null) {
        sendWithMessage(
            Api.service.postLikeComment(
                contentType,
                comment.id
            ),
            { ClickListener(11, comment, viewModel)(it) },
            onError = { _, code, message ->
                viewModel.onLikeFailed(code, message)
            }
        )
    }
}
