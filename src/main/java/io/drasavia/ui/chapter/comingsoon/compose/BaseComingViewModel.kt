/*
 * Shared state model for coming-soon screens: preparing, loading, generic successes, push on or
 * off results, or an error code with a message.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.lifecycle.ViewModel

open class BaseComingViewModel : ViewModel() {
    sealed interface ComingUiState {

        object Preparing : ComingUiState

        object Loading : ComingUiState

        data class Success<T>(val data: T) : ComingUiState

        data class PushOnSuccess<T>(val data: T) : ComingUiState

        data class PushOffSuccess<T>(val data: T) : ComingUiState

        data class Error(val errorCode: Int, val message: String) : ComingUiState
    }
}
