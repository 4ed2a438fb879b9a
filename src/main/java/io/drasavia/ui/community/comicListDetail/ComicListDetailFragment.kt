package io.drasavia.ui.community.comicListDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.activity.ComicListItem
import app.compose.activity.ComposeUiStateEmpty
import app.compose.activity.ComposeUiStateError
import app.compose.activity.ComposeUiStateLoading
import app.compose.activity.CoinHistorySuccessEvent
import io.drasavia.ui.search.view.LoadingIndicator

@Composable
fun LoadingStateHandler(
    state: ComicListItem,
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {}
) {
    // The when is exhaustive over the four ComicListItem states, so adding a state fails
    // compilation here until it is handled.
    when (state) {
        ComposeUiStateLoading -> { /* nothing to render */ }
        is CoinHistorySuccessEvent -> { /* nothing to render */ }
        // The Empty state shows the indicator transparently.
        ComposeUiStateEmpty -> LoadingIndicator.show(color = Color.Transparent)
        is ComposeUiStateError -> { /* nothing to render */ }
    }
    // Callbacks run in the composable body, so they fire again on every recomposition while the
    // state stays the same.
    if (state is CoinHistorySuccessEvent) onSuccess()
    if (state is ComposeUiStateError) onError()
}

@Composable
internal fun LoadingStateHandlerWithData(
    state: ComicListItem,
    content: @Composable (Any) -> Unit,
    onError: (Int) -> Unit = {},
    onLoading: () -> Unit = {}
) {
    when (state) {
        ComposeUiStateLoading -> onLoading()
        is CoinHistorySuccessEvent -> {
            // A success state with a null value renders nothing.
            state.value?.let { content(it) }
        }
        ComposeUiStateEmpty -> LoadingIndicator.show()
        is ComposeUiStateError -> onError(state.code)
    }
}
