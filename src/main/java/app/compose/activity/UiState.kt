package app.compose.activity

/**
 * State of a screen that loads one thing: loading, loaded (any payload) or failed.
 */
sealed interface UiState

object LoadingUiState : UiState

/** The payload is untyped; readers check or cast it to what they expect. */
data class SuccessUiState(val data: Any?) : UiState

data class ErrorUiState(val code: Int, val message: String) : UiState
