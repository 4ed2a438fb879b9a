package app.compose.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * View model whose screen state is Compose state, so composables reading currentUiState
 * recompose when it changes.
 */
open class BaseViewModel : ViewModel() {
    private val _currentUiState: MutableState<UiState> = mutableStateOf(LoadingUiState)

    val currentUiState: UiState
        get() = _currentUiState.value

    fun setCurrentUiState(state: UiState) {
        _currentUiState.value = state
    }
}
