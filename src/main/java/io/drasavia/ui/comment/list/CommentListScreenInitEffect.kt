/*
 * Requests the stamps through sendWithMessage, with a type 1 result callback and a type 0 error
 * callback that toasts, then restores the draft comment.
 */
package io.drasavia.ui.comment.list

import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal suspend fun CommentListScreenInitEffect(viewModel: CommentListViewModel) {

    sendWithMessage(
        Api.service.getStamps(),
        CommentListResultCallback(viewModel, 1),
        CommentListCallback(viewModel, 0)
    )

    viewModel.setDraftComment()
}
