package io.drasavia.ui.search.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchHomeModel : SearchViewModel() {
    val searchHome = mutableStateOf<SearchItemMarker>(OverScrollCallback)

    /**
     * Home data is requested once, when the model is created.
     */
    init {
        viewModelScope.launch {
            getSearchHome(this@SearchHomeModel)
        }
    }
}
