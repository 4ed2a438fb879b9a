/*
 * Run as a callback whose DefaultModel argument is ignored. Type 0 switches the list to recent
 * order, clears the input text, records the sent stamp and emits ClearInputEvent. Any other type
 * records the payload as an exceeded stamp id and shows a message.
 */
package io.drasavia.ui.comment.list

import io.drasavia.R
import io.drasavia.model.DefaultModel
import io.drasavia.model.StampItem
import java.util.UUID

class CommentListAction(val viewModel: CommentListViewModel, val payload: Any?, val type: Int) :
    (DefaultModel) -> Unit {

    override fun invoke(p1: DefaultModel) {
        when (type) {
            0 -> {
                // Read before the assignment below, so it tells whether the order was already
                // RECENT.
                val wasRecent = viewModel.sortType.value == "RECENT"
                viewModel.sortType.value = "RECENT"
                // Already sorted by recent: force the list to reload
                if (wasRecent) viewModel.refreshTrigger.value = UUID.randomUUID()
                viewModel.messageText.value = ""

                (payload as StampItem?)?.let { stampItem ->
                    viewModel.addToStampHistory(stampItem)
                }
                viewModel.eventFlow.tryEmit(ClearInputEvent)
            }
            else -> {
                // For these types the payload must be a String, or the cast throws.
                viewModel.commentUiStateRepository.addExceededStampId(payload as String)
                // Null stays null; otherwise 3 becomes 2, and 0 stays 0.
                viewModel.selectedStamp.value = viewModel.selectedStamp.value?.let {
                    (it - 1).coerceAtLeast(0)
                }
                viewModel.eventFlow.tryEmit(ShowResourceMessageEvent(R.string.comment_exceeded_use))
            }
        }
    }

}
