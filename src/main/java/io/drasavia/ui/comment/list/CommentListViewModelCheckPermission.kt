/*
 * Requests a permission check for the current content type, content and chapter.
 */
package io.drasavia.ui.comment.list

import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal fun CommentListViewModel.checkPermission() {
    val call = Api.service.getCheckPermission(
        contentType,
        contentId,
        chapterId,
    )
    // Success does nothing; failures call onCheckPermissionFailed.
    call.sendWithMessage({}) { _, _, _ ->
        onCheckPermissionFailed()
    }
}
