/*
 * Posts a like and routes the outcome to the view model.
 */
package io.drasavia.ui.comment.list

import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal fun CommentListViewModel.likeComment(commentId: String, liked: Boolean) {
    // Liked is not sent; it only reaches the callbacks.
    val call = Api.service.postLikeComment(contentType, commentId)
    call.sendWithMessage({
        onLikeCommentSuccess(commentId, liked)
    }) { _, _, _ ->
        onLikeCommentFailed(liked)
    }
}
