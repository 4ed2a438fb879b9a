/*
 * Screen states for the splash flow; Error carries a numeric code and a message.
 */
package io.drasavia.ui.activity

sealed interface SplashUiState {
    data object Initialize : SplashUiState
    data object Loading : SplashUiState
    data class Error(val errorCode: Int, val message: String) : SplashUiState
    data object Success : SplashUiState
}
