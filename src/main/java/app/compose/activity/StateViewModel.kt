package app.compose.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * View model base whose current state is a [ComicListItem], held in a Compose state so the
 * screen recomposes when it changes.
 */
open class StateViewModel : ViewModel() {
    private val _currentUiState: MutableState<ComicListItem> = mutableStateOf(ComposeUiStateLoading)

    val currentUiState: ComicListItem
        get() = _currentUiState.value

    fun setCurrentUiState(state: ComicListItem) {
        // The same equality rule applies as in BaseViewModel: a new result instance always
        // recomposes, and setting a singleton state again does not.
        _currentUiState.value = state
    }
}
