package app.compose.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Loading state of a screen that may also come back empty: loading, empty (request under way
 * with nothing to show yet), loaded (any payload) or failed. The four are exhaustive.
 */
sealed interface ComicListItem

object ComposeUiStateLoading : ComicListItem

object ComposeUiStateEmpty : ComicListItem

/** The payload is untyped; readers check or cast it to what they expect. */
data class CoinHistorySuccessEvent(val data: Any?) : ComicListItem

data class ComposeUiStateError(val code: Int, val message: String) : ComicListItem

/**
 * View model holding one ComicListItem as Compose state.
 */
open class StateViewModel : ViewModel() {
    private val _currentUiState: MutableState<ComicListItem> = mutableStateOf(ComposeUiStateLoading)

    val currentUiState: ComicListItem
        get() = _currentUiState.value

    fun setCurrentUiState(state: ComicListItem) {
        _currentUiState.value = state
    }
}
