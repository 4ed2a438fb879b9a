/*
 * Runs one preview action chosen by kind and casts target to the type that action needs, so
 * pairing a kind with the wrong target throws a ClassCastException. Kind 0 toggles the favourite
 * in a coroutine, 1 finishes the activity, 2 logs a close event and then calls the callback, and
 * any other kind returns a list position.
 */
package io.drasavia.ui.screens.preview

import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.lazy.LazyListState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import kotlinx.coroutines.launch

class PreviewActionRunner(
    private val target: Any?,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val viewModel = target as PreviewViewModel
            val currentState = viewModel.uiState.value
            // Any state other than Success skips the toggle, and the branch still returns Unit.
            if (currentState is Success) {
                viewModel.viewModelScope.launch {
                    toggleFavorite(currentState, viewModel)
                }
            }
            Unit
        }
        1 -> (target as ComicPreviewActivity).finish()
        2 -> {
            nclick(NClick.PREVIEW_CLOSE)
            val onClose = target as () -> Unit
            onClose()
        }
        else -> {
            // Index of the first visible item, never below 1
            val state = target as LazyListState
            val firstVisibleItem = state.layoutInfo.visibleItemsInfo.firstOrNull()
            // For example, index 0 or no visible items gives 1, and index 5 gives 5.
            if (state.layoutInfo.visibleItemsInfo.isNotEmpty() && firstVisibleItem != null && firstVisibleItem.index > 0) {
                firstVisibleItem.index
            } else 1
        }
    }
}
