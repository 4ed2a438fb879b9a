package io.drasavia.ui.search.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.core.DrasaviaApplication
import io.drasavia.utils.database.entity.SearchHistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The search history shown on the search screen: the signed-in user's last keywords, newest first,
 * kept in Room (searchHistoryData).
 */
class SearchHistoryState : ViewModel() {

    /**
     * Only whole-list assignments change this state, which is what Compose observes.
     */
    val history: MutableState<List<String>> = mutableStateOf(emptyList())

    private val dao get() = DrasaviaApplication.appDataBase.searchHistoryDataDao()

    fun initialize() {
        viewModelScope.launch { loadHistory() }
    }

    suspend fun loadHistory() {
        // The database is read on IO, and the result is assigned back on the caller's dispatcher.
        history.value = withContext(Dispatchers.IO) { dao.getSearchHistory() }
    }

    /** A keyword searched again moves to the top. */
    fun updateHistory(keyword: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The insert and the trim run in one IO block, so the reload below sees the list
                // already trimmed.
                dao.insert(SearchHistoryData(keyword))
                dao.limitData()
            }
            loadHistory()
        }
    }

    fun removeHistory(index: Int) {
        // An index out of range does nothing.
        history.value.getOrNull(index)?.let { removeHistoryItem(it) }
    }

    fun removeHistoryItem(keyword: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { dao.delete(SearchHistoryData(keyword)) }
            loadHistory()
        }
    }

    fun clearHistory() = deleteAll()

    fun deleteAll() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { dao.deleteAll() }
            // The list is emptied directly and is not read again.
            history.value = emptyList()
        }
    }
}
