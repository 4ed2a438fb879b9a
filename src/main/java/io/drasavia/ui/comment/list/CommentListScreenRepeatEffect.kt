/*
 * Handles events only while the lifecycle is at least STARTED. repeatOnLifecycle starts the
 * collection on reaching STARTED and cancels it when the lifecycle drops below STARTED. It starts
 * a new collection on the next start, so events are not handled while the screen is stopped.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.drasavia.model.StampItem

internal suspend fun CommentListScreenRepeatEffect(
    lifecycleOwner: LifecycleOwner,
    viewModel: CommentListViewModel,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    errorMessage: MutableState<String?>,
    stampItem: MutableState<StampItem?>,
    selectedSpoiler: MutableState<Boolean>,
    showStamp: MutableState<Boolean>
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        CommentListScreenCollectEffect(
            this,
            viewModel,
            keyboardController,
            focusManager,
            errorMessage,
            stampItem,
            selectedSpoiler,
            showStamp
        )
    }
}
