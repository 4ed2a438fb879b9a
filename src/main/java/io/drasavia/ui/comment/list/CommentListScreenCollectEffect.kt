/*
 * Suspends while collecting the view model's event flow, handing each event to a
 * CommentEventCollector. The collector is built from the screen's keyboard controller, focus
 * manager and mutable UI states, so events can change that screen state.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.drasavia.model.StampItem
import kotlinx.coroutines.CoroutineScope

internal suspend fun CommentListScreenCollectEffect(
    scope: CoroutineScope,
    viewModel: CommentListViewModel,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    errorMessage: MutableState<String?>,
    stampItem: MutableState<StampItem?>,
    selectedSpoiler: MutableState<Boolean>,
    showStamp: MutableState<Boolean>
) {
    // Collection runs in the caller's coroutine, so cancelling that coroutine stops the handling
    // of events.
    viewModel.eventSharedFlow.collect(
        CommentEventCollector(
            scope,
            keyboardController,
            focusManager,
            errorMessage,
            stampItem,
            selectedSpoiler,
            showStamp
        )
    )
}
