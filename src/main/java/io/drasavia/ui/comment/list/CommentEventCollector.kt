/*
 * Collects comment list events and turns each one into a UI side effect. Toasts are shown through
 * the given scope. A clear event resets the reply target, input visibility and sending flag, and
 * drops the keyboard and focus.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CommentEventCollector(
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val textState: MutableState<String>,
    private val replyCommentId: MutableState<String?>,
    private val isInputVisible: MutableState<Boolean>,
    private val isSending: MutableState<Boolean>
) : FlowCollector<CommentListEvent> {
    override suspend fun emit(value: CommentListEvent) {
        when (value) {
            is CommentListEvent.ShowToastEvent -> {
                showToast(scope, value.message)
            }

            is CommentListEvent.ShowResourceMessageEvent -> {
                showToast(scope, getToStringFromRes(value.message))
            }

            is CommentListEvent.ClearInputEvent -> {
                replyCommentId.value = null
                isInputVisible.value = false
                // This collector lowers the sending flag only in this branch, so it stays raised
                // until a ClearInputEvent arrives.
                isSending.value = false
                // The keyboard controller may be null, in which case only focus is cleared.
                keyboardController?.hide()
                focusManager.clearFocus()
            }

            is CommentListEvent.ShowErrorDialog -> {
                textState.value = value.message
            }
        }
    }
}
