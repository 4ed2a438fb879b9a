/*
 * Keeps the saved search history in Compose state and offers loading and deletion. getHistory
 * loads it on the IO dispatcher in viewModelScope, while loadHistory runs the same request in the
 * caller's coroutine. deleteAll and deleteKeyword use runBlocking, so they block the calling
 * thread until their requests return.
 */
package io.drasavia.ui.search.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SearchHistoryModel : SearchViewModel() {
    /**
     * Starts empty, so searchHistory yields no keywords before the first load.
     */
    val history: MutableState<List<SearchHistory>> = mutableStateOf(emptyList())

    /** The keywords of the history, newest first, as the history view lists them. */
    val searchHistory: List<String> get() = history.value.map { it.keyword }

    /** Reads the history into history. */
    suspend fun loadHistory() = getHistoryRequest(this)

    fun getHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            getHistoryRequest(this@SearchHistoryModel)
        }
    }

    fun deleteAll() {
        runBlocking {
            deleteAllRequest(this@SearchHistoryModel)
        }
    }

    fun deleteKeyword(keyword: String) {
        runBlocking {
            this@SearchHistoryModel.let {
                deleteKeywordRequest(
                    keyword = keyword,
                    state = it
                )
            }
        }
    }
}
