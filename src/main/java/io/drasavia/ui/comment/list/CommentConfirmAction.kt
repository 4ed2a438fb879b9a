/*
 * Runs the confirmed step of a dialog whose open flag and payload live in a shared pair, then
 * closes the dialog by resetting that pair to false and null.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState

class CommentConfirmAction(
    private val pendingState: MutableState<Pair<Boolean, Any?>>,
    private val viewModel: CommentListViewModel,
    private val action: Int,
) : () -> Unit {
    // action 0 confirms muting a user, any other value confirms deleting a comment
    override operator fun invoke() {
        when (action) {
            0 -> {
                // The payload must be a Long or null here; any other type makes the cast throw
                // before the state is reset.
                val userId = pendingState.value.second as Long?
                if (userId != null) {
                    viewModel.muteComment(userId)
                }
                pendingState.value = Pair(false, null)
            }

            else -> {
                val deleteCommentId = pendingState.value.second as String?
                if (deleteCommentId != null) {
                    viewModel.deleteComment(deleteCommentId)
                }
                pendingState.value = Pair(false, null)
            }
        }
    }
}
