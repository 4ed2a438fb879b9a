package io.drasavia.ui.screens.home.model

import io.drasavia.model.DailyBonusModel

/**
 * The states of the daily bonus popup (DailyBonusView), kept by DailyBonusViewModel: Loading
 * until rewards/bonus answers, then Success with the response or Error with the server's code and
 * message.
 */
object MainDailyBonusModel {
    /**
     * Sealed, so a when over these three states is exhaustive, and a new state must be handled
     * wherever such a when exists.
     */
    sealed interface DailyBonusUiState {
        object Loading : DailyBonusUiState
        data class Success(val response: DailyBonusModel) : DailyBonusUiState
        data class Error(val errorCode: Int, val message: String) : DailyBonusUiState
    }
}
