package io.drasavia.ui.search.model

import androidx.lifecycle.ViewModel
import io.drasavia.model.AutoCompleteModel
import io.drasavia.model.ContentsModel
import io.drasavia.model.HomeModel

open class BaseSearchModel : ViewModel() {

    /**
     * Each state starts Idle before any response, then becomes Success or Error with the server's
     * code and message.
     */
    sealed interface HomeUiState {
        data class Success(val data: HomeModel) : HomeUiState
        data class Error(val errorCode: Int, val message: String) : HomeUiState
        object Idle : HomeUiState
    }

    sealed interface AutoCompleteUiState {
        data class Success(val data: AutoCompleteModel) : AutoCompleteUiState
        data class Error(val errorCode: Int, val message: String) : AutoCompleteUiState
        object Idle : AutoCompleteUiState
    }

    sealed interface ContentsUiState {
        data class Success(val data: ContentsModel) : ContentsUiState
        data class Error(val errorCode: Int, val message: String) : ContentsUiState
        object Idle : ContentsUiState
    }
}
