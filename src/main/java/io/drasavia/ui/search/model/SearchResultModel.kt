package io.drasavia.ui.search.model

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.drasavia.model.item.ContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SearchResultModel : SearchViewModel() {

    var keyword: String? = null
    var resultFlow: Flow<PagingData<ContentItem>>? = null
    /**
     * Starts as Loading; changed only through setState.
     */
    private val uiState = mutableStateOf<SearchFilterMarker>(BaseSearchModel.SearchResultUiState.Loading)

    /**
     * The current state, as the result views read it (a snapshot read, so they recompose on
     * change).
     */
    val state: SearchFilterMarker
        @JvmName("currentState") get() = uiState.value

    /** Keywords whose count requests were sent, so recomposition does not send them again. */
    private var countKeyword: String? = null
    private var similarKeyword: String? = null
    val loadState = mutableStateOf<ListState>(ListState.IDLE)
    /**
     * Keyword of the last accepted state; empty before the first one.
     */
    private var lastKeyword = ""

    fun setState(state: SearchFilterMarker, keyword: String) {
        // Setting an equal state does nothing; data classes compare by value.
        if (getState() == state) return
        // Similar results stay shown while the keyword is unchanged.
        if (getState() is BaseSearchModel.SearchResultUiState.SuccessSimilar && lastKeyword == keyword) return
        // lastKeyword changes only when a new state is accepted.
        lastKeyword = keyword
        uiState.value = state
    }

    fun getState(): SearchFilterMarker {
        return uiState.value
    }

    /** Asks for the results of keyword once per keyword; the answer arrives in state. */
    fun loadSearchCount(context: Context, keyword: String) {
        if (countKeyword == keyword) return
        countKeyword = keyword
        similarKeyword = null
        getSearchCount(context, keyword)
    }

    /** Asks for the titles similar to keyword once per keyword. */
    fun loadSimilarCount(context: Context, keyword: String) {
        if (similarKeyword == keyword) return
        similarKeyword = keyword
        getSimilarCount(context, keyword)
    }

    fun getSearchCount(context: Context, keyword: String) {
        viewModelScope.launch {
            getSearchCountRequest(keyword, this@SearchResultModel)
        }
    }

    fun getSimilarCount(context: Context, keyword: String) {
        viewModelScope.launch {
            getSimilarCountRequest(keyword, this@SearchResultModel)
        }
    }
}

/**
 * The search result model as the result list names it.
 */
typealias SearchResultViewModel = SearchResultModel
