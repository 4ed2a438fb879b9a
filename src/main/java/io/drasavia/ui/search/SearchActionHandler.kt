/*
 * Turns keyword edits and search submissions into changes of the shared panel state, and stores
 * each submitted non-empty keyword through the search history DAO.
 */
package io.drasavia.ui.search

import androidx.compose.runtime.MutableState
import io.drasavia.core.AppConstants
import io.drasavia.core.DrasaviaApplication
import io.drasavia.utils.database.entity.SearchHistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SearchActionHandler(
    val keywordRef: MutableState<String>,
    val stateRef: MutableState<Int>
) : SearchCallback {
    fun onSearch() {
        // An empty keyword is ignored entirely, so neither the state nor the database changes.
        if (keywordRef.value.isNotEmpty()) {
            stateRef.value = AppConstants.STATE_SEARCH_RESULT
            val searchKeyword = keywordRef.value
            // runBlocking holds the calling thread until insert and then limitData finish on the
            // IO dispatcher.
            runBlocking {
                withContext(Dispatchers.IO) {
                    DrasaviaApplication.appDataBase.searchHistoryDataDao().insert(SearchHistoryData(searchKeyword))
                    DrasaviaApplication.appDataBase.searchHistoryDataDao().limitData()
                }
            }
        }
    }

    fun updateState() {
        // Empty text selects history and any other length selects autocomplete; for example "a"
        // gives STATE_SEARCH_AUTOCOMPLETE.
        when (keywordRef.value.length) {
            0 -> {
                stateRef.value = AppConstants.STATE_SEARCH_HISTORY
            }

            else -> {
                stateRef.value = AppConstants.STATE_SEARCH_AUTOCOMPLETE
            }
        }
    }
}
