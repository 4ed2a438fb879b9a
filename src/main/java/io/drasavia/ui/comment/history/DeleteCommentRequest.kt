/*
 * Sends a delete for a comment. On success it updates the view model's repository and emits a
 * toast event; when contentType is null, nothing is sent.
 */
package io.drasavia.ui.comment.history

import io.drasavia.network.Api
import io.drasavia.network.send

fun deleteCommentRequest(
    contentType: String?,
    commentId: String,
    viewModel: CommentHistoryViewModel,
) {
    if (contentType != null) {
        Api.service.deleteComment(contentType, commentId)
            .send({
                viewModel.repository.setDislikeStatus(commentId)
                viewModel._eventFlow.tryEmit(ShowToastMessage())
            })
    }
}
