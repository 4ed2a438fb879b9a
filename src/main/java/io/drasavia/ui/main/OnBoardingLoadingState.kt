/*
 * Lists the stages a guest registration request passes through; only Error can carry a message.
 */
package io.drasavia.ui.main

sealed interface OnBoardingLoadingState {
    data object Initialize : OnBoardingLoadingState
    data object Loading : OnBoardingLoadingState
    data object Success : OnBoardingLoadingState
    data class Error(val errorMessage: String? = null) : OnBoardingLoadingState
}
