/*
 * Loads the daily bonus from the API and exposes the result as observable Compose state for the
 * UI. A request starts when the view model is created and again on each resume, which first sets
 * the state back to Loading. getDailyBonus only sends a request while the state is Loading, so
 * calling it after a Success or Error has been stored does nothing.
 */
package io.drasavia.ui.screens.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.DailyBonusModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import jp.drasavia.R
import kotlinx.coroutines.launch

class MainHomeDailyModel : ViewModel() {

    var state: UiState by mutableStateOf<UiState>(UiState.Loading)
        private set

    init {
        getDailyBonus()
    }

    fun resume() {
        trace("@@@@@@@@@@@@@@@ processResume")
        state = UiState.Loading
        getDailyBonus()
    }
    fun getDailyBonus() {
        trace("@@@@@@@@@@@@@@@ getDailyBonus", state)
        viewModelScope.launch {
            // The check runs inside the coroutine, which is why resume resets the state before
            // asking for a fresh request.
            if (state == UiState.Loading) {
                try {
                    trace("@@@@@@@@@@@@@@@ getDailyBonus try")
                    sendWithMessage(Api.service.getDailyBonus(), onSuccess = {
                        trace("@@@@@@@@@@@@@@@ getDailyBonus success")
                        state = UiState.Success(it)
                    }, onError = { _, code, message ->
                        trace("@@@@@@@@@@@@@@@ getDailyBonus error")
                        state = UiState.Error(errorCode = code, message = message)
                    })
                } catch (e: Exception) {
                    trace("@@@@@@@@@@@@@@@ getDailyBonus exception")
                    // A thrown exception is reported as an Error with the fixed code 500 and the
                    // system error message from resources.
                    state = UiState.Error(500, R.string.system_error_dialog_massage.getToStringFromRes())
                }
            }
        }
    }

    sealed interface UiState {
        data class Error(val errorCode: Int, val message: String) : UiState
        object Loading : UiState
        data class Success(val data: DailyBonusModel) : UiState
    }
}
