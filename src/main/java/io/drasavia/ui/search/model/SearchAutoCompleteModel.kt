package io.drasavia.ui.search.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchAutoCompleteModel : SearchViewModel() {
    /**
     * Holds DefaultSearchSorter until a request sets another state.
     */
    val searchState: MutableState<SearchModelMarker> =
        mutableStateOf(DefaultSearchSorter)

    /**
     * Each call launches a separate request; earlier ones keep running.
     */
    fun getSearching(keyword: String) {
        viewModelScope.launch {
            getSearchingRequest(this@SearchAutoCompleteModel, keyword)
        }
    }
}
