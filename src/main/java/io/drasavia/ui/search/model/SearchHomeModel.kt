/*
 * Loads the search home once, when the model is created, and exposes it as Compose state. The init
 * block launches getSearchHome. Its callbacks then set searchHome to SearchHomeSuccess, or to
 * SearchResultState with the server's code and message.
 */
package io.drasavia.ui.search.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch

class SearchHomeModel : SearchViewModel() {
    val searchHome = mutableStateOf<SearchItemMarker>(SearchHistoryEmpty.EMPTY)

    init {
        viewModelScope.launch {
            getSearchHome(this@SearchHomeModel)
        }
    }
}

/**
 * Puts the search home, or the server's code and message, into the model's searchHome.
 */
fun getSearchHome(model: SearchHomeModel) {
    Api.service.getSearchHome().sendWithMessage(
        { model.searchHome.value = SearchHomeSuccess(it) },
        { _, code, message -> model.searchHome.value = SearchResultState(code, message) }
    )
}
