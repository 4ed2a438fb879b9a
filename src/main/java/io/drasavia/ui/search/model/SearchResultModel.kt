package io.drasavia.ui.search.model

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SearchResultModel : SearchViewModel() {

    var keyword: String? = null
    var resultFlow: Flow<Any>? = null
    /**
     * Starts as CommonTopBarRestart; changed only through setState.
     */
    private val state = mutableStateOf<SearchFilterMarker>(CommonTopBarRestart)
    val loadState = mutableStateOf<ListState>(ListState.IDLE)
    /**
     * Keyword of the last accepted state; empty before the first one.
     */
    private var lastKeyword = ""

    fun setState(state: SearchFilterMarker, keyword: String) {
        // Setting an equal state does nothing; data classes compare by value.
        if (getState() == state) return
        // Similar results stay shown while the keyword is unchanged.
        if (getState() is SimilarSuccess && lastKeyword == keyword) return
        // lastKeyword changes only when a new state is accepted.
        lastKeyword = keyword
        this.state.value = state
    }

    fun getState(): SearchFilterMarker {
        return state.value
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
