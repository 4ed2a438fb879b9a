/*
 * Fetches autocomplete suggestions for a keyword and exposes the outcome as observable Compose
 * state. getSearching launches getSearchingRequest in viewModelScope. Its callbacks then replace
 * searchState with AutoCompleteSuccess on success, or with SearchQueryState carrying the server's
 * code and message on failure.
 */
package io.drasavia.ui.search.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch

class SearchAutoCompleteModel : SearchViewModel() {
    /**
     * Holds DefaultSearchSorter.INSTANCE until the first request answers.
     */
    val searchState: MutableState<SearchModelMarker> =
        mutableStateOf(DefaultSearchSorter.INSTANCE)

    fun getSearching(keyword: String) {
        viewModelScope.launch {
            getSearchingRequest(this@SearchAutoCompleteModel, keyword)
        }
    }
}

/**
 * Puts the suggestions, or the server's code and message, into the model's searchState.
 */
fun getSearchingRequest(model: SearchAutoCompleteModel, keyword: String) {
    Api.service.getSearching(keyword).sendWithMessage(
        { model.searchState.value = AutoCompleteSuccess(it) },
        { _, code, message -> model.searchState.value = SearchQueryState(code, message) }
    )
}
