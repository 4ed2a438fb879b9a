package io.drasavia.ui.search.model

import io.drasavia.core.DrasaviaApplication
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.utils.database.entity.SearchHistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One search history entry, as the history model names it: the Room row of a searched keyword.
 */
typealias SearchHistory = SearchHistoryData

private val historyDao get() = DrasaviaApplication.appDataBase.searchHistoryDataDao()

/**
 * Reads the signed-in user's last keywords (newest first) into the model's history.
 */
suspend fun getHistoryRequest(model: SearchHistoryModel) {
    val keywords = withContext(Dispatchers.IO) { historyDao.getSearchHistory() }
    // The DAO returns keywords, which are wrapped back into rows for the model.
    model.history.value = keywords.map { SearchHistoryData(it) }
}

/**
 * Deletes the whole search history and empties the model's list.
 */
suspend fun deleteAllRequest(model: SearchHistoryModel) {
    withContext(Dispatchers.IO) { historyDao.deleteAll() }
    // The model is emptied without reading the database again.
    model.history.value = emptyList()
}

/**
 * Deletes one keyword from the history and reads the list again.
 */
suspend fun deleteKeywordRequest(keyword: String, state: SearchHistoryModel) {
    withContext(Dispatchers.IO) { historyDao.delete(SearchHistoryData(keyword)) }
    // The list is read again after the delete, so the model matches the stored rows.
    getHistoryRequest(state)
}

/**
 * Asks the server for the results of keyword (first page; the page holds the total count) and
 * puts them, or the server's code and message, into the model's state.
 */
fun getSearchCountRequest(keyword: String, model: SearchResultModel) {
    // Both the success and the error pass keyword along, so the model can tell which search a
    // state belongs to.
    Api.service.getSearch(query = keyword, pageNo = 0).sendWithMessage(
        { model.setState(BaseSearchModel.SearchResultUiState.SuccessSearch(it), keyword) },
        { _, code, message -> model.setState(BaseSearchModel.SearchResultUiState.Error(code, message), keyword) }
    )
}

/**
 * Asks the server for titles similar to keyword (fuzzy search), shown when the keyword itself has
 * no results.
 */
fun getSimilarCountRequest(keyword: String, model: SearchResultModel) {
    // A failed fuzzy search sets the same Error state as a normal search.
    Api.service.getSearchFuzzy(query = keyword, pageNo = 0).sendWithMessage(
        { model.setState(BaseSearchModel.SearchResultUiState.SuccessSimilar(it), keyword) },
        { _, code, message -> model.setState(BaseSearchModel.SearchResultUiState.Error(code, message), keyword) }
    )
}
