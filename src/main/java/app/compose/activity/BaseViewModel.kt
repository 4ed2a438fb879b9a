package app.compose.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * View model base of the account, help, notice and gift history screens. The state is held in a
 * Compose state, so composables that read currentUiState recompose when a new state is set.
 */
open class BaseViewModel : ViewModel() {
    /**
     * Starts as loading, so screens show the indicator before the first result.
     */
    private val _currentUiState: MutableState<BaseUiState> = mutableStateOf(LoadingUiState)

    val currentUiState: BaseUiState
        get() = _currentUiState.value

    fun setCurrentUiState(state: BaseUiState) {
        // mutableStateOf compares by equals. The result classes are not data classes, so each new
        // instance notifies readers, while setting LoadingUiState again does not.
        _currentUiState.value = state
    }
}

/**
 * Screen states of [BaseViewModel]: loading until a result arrives, then success with the
 * payload or error with a code and a message.
 */
sealed interface BaseUiState

/** The state before any result; screens draw a loading indicator for it. */
sealed class AccountUiState : BaseUiState

/** The loading state, also the initial one. */
object LoadingUiState : AccountUiState()

/** A result arrived; data is the response the screen casts to its own model. */
class SuccessUiState(val data: Any?) : BaseUiState

/** A request failed with the server's code and message. */
class ErrorUiState(val code: Int, val message: String) : BaseUiState
