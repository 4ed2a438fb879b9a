/*
 * Starts loadHistory on the model's viewModelScope and returns at once. The load is cancelled if
 * that scope is cleared.
 */
package io.drasavia.ui.search.view

import androidx.lifecycle.viewModelScope
import io.drasavia.ui.search.model.SearchHistoryState
import kotlinx.coroutines.launch

fun loadSearchHistory(searchModel: SearchHistoryState) {
  searchModel.viewModelScope.launch {
    searchModel.loadHistory()
  }
}
