/*
 * Routes one-shot view-model events to the screen: toast events show a toast through the given
 * scope, and error-dialog events store their message in the shared dialog state.
 */
package io.drasavia.ui.screens.mylist.comment

import androidx.compose.runtime.MutableState
import io.drasavia.library.extensions.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class MyListCommentEventCollector(
    private val scope: CoroutineScope,
    private val errorMessage: MutableState<String?>,
) : FlowCollector<MyListCommentUiEvent> {
    /**
     * An error message replaces any earlier one still held in errorMessage, because only the
     * latest value is kept.
     */
    override suspend fun emit(value: MyListCommentUiEvent) {
        when (value) {
            is MyListCommentUiEvent.ShowToast -> scope.showToast(value.message)
            is MyListCommentUiEvent.ShowErrorDialog -> errorMessage.value = value.message
        }
    }
}
