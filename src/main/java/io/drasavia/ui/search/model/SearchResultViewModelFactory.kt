/*
 * Returns a new SearchResultModel whatever class is requested, so callers must request that type
 * for the cast to hold.
 */
package io.drasavia.ui.search.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchResultViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchResultModel() as T
    }
}
