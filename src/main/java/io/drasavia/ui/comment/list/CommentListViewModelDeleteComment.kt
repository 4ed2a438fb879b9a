/*
 * Deletes a comment on the server; only success notifies the view model.
 */
package io.drasavia.ui.comment.list

import io.drasavia.network.Api
import io.drasavia.network.send

internal fun CommentListViewModel.deleteComment(
    commentId: String
) {
    Api.service.deleteComment(contentType, commentId).send({
        onCommentDeleted(commentId)
    })
}
