/*
 * Handles a mute tap by recording the click with the view model's content identifiers, then
 * opening the shared pending pair with the author's user id.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.CommentsItem

class MuteCommentClick(
    private val viewModel: CommentListViewModel,
    private val comment: CommentsItem,
    private val commentState: MutableState<Pair<Boolean, Any?>>,
) : () -> Unit {

    override fun invoke() {
        nclick(
            area = NClick.COMMENT_MUTE,
            contentId = viewModel.contentId,
            chapterId = viewModel.chapterId,
            contentType = viewModel.contentType
        )
        // The payload is null when the comment has no author.
        commentState.value = Pair(true, comment.author?.userId)
    }
}
