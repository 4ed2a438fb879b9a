package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.StampItem

class PostStampAction(
    private val viewModel: CommentListViewModel,
    private val stamp: StampItem,
    private val selectedStamp: MutableState<StampItem?>,
    private val anonymous: MutableState<Boolean>
) : () -> Unit {
    /**
     * The stamp id logged comes from selectedStamp, while the stamp sent is the one given at
     * construction.
     */
    override fun invoke() {
        nclick(NClick.COMMENT_POST_STAMP, viewModel.contentId, viewModel.chapterId, selectedStamp.value?.id, viewModel.contentType)
        viewModel.sendComment(stamp, anonymous.value)
    }
}
