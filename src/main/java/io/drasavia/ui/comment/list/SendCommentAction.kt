/*
 * Logs a post click with the selected stamp id as the keyword, then asks the ViewModel to send a
 * comment with the current stamp and anonymity flag.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.StampItem

class SendCommentAction(
    private val viewModel: CommentListViewModel,
    private val selectedStamp: MutableState<StampItem?>,
    private val isAnonymous: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(commentText: String) {
        nclick(
            area = NClick.COMMENT_POST,
            contentType = viewModel.contentType,
            contentId = viewModel.contentId,
            chapterId = viewModel.chapterId,
            keyword = selectedStamp.value?.id
        )

        // Both states are read when the click happens, so the send uses whatever stamp and
        // anonymity the user had set at that moment; a null stamp is passed through as it is.
        val currentStamp = selectedStamp.value
        val currentAnonymous = isAnonymous.value

        viewModel.sendComment(
            stamp = currentStamp,
            isAnonymous = currentAnonymous
        )
    }
}
