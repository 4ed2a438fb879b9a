/*
 * Login states: loading, or a success or an error that each carry the sign-in model.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

sealed interface LoginUiState {
    object Loading : LoginUiState
    data class Success(val signInModel: SignInModel) : LoginUiState
    data class Error(val signInModel: SignInModel) : LoginUiState
}
