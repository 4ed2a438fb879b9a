/*
 * Declares the UI state types that search-related ViewModels share. HomeUiState,
 * AutoCompleteUiState and ContentsUiState each hold a Success with its model, an Error with a code
 * and a message, or an Idle state. SearchResultUiState starts in Loading and tells results for the
 * keyword apart from similar titles, so a when over each interface must handle every case.
 */
package io.drasavia.ui.search.model

import androidx.lifecycle.ViewModel
import io.drasavia.model.AutoCompleteModel
import io.drasavia.model.ContentsModel
import io.drasavia.model.HomeModel

open class BaseSearchModel : ViewModel() {

    sealed interface HomeUiState {
        data class Success(val data: HomeModel) : HomeUiState
        data class Error(val errorCode: Int, val message: String) : HomeUiState
        /**
         * Idle is a single object, so every idle state compares equal to the same instance.
         */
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

    /**
     * The search result screen: Loading until the count answers, then the results for the
     * keyword, the similar titles when it has none, or the server's code and message.
     */
    sealed interface SearchResultUiState : SearchFilterMarker {
        object Loading : SearchResultUiState
        data class SuccessSearch(val data: ContentsModel) : SearchResultUiState
        data class SuccessSimilar(val data: ContentsModel) : SearchResultUiState
        /**
         * retCode and messageId only return errorCode and msg, so code that reads either pair sees
         * the same values.
         */
        data class Error(val errorCode: Int, val msg: String) : SearchResultUiState {
            val retCode: Int get() = errorCode
            val messageId: String get() = msg
        }
    }
}
