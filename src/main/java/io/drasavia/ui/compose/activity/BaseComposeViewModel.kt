/*
 * Holds one screen state in a Compose MutableState that starts as Idle, so any composable reading
 * currentUiState recomposes whenever a subclass assigns Success or Error.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

open class BaseComposeViewModel: ViewModel() {
    private var _currentUiState: MutableState<UiState> = mutableStateOf(UiState.Idle)
    var currentUiState: UiState
        get() {
            return _currentUiState.value
        }
        set(value) {
            _currentUiState.value = value
        }

    sealed interface UiState {
        object Idle : UiState
        /**
         * Success accepts any payload type, and the type argument is erased at runtime, so readers
         * must cast data themselves.
         */
        data class Success<T>(val data: T): UiState
        data class Error(val errorCode: Int, val message: String): UiState
    }
}
