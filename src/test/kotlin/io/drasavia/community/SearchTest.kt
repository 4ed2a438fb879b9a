package io.drasavia.community

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import io.drasavia.AppTest
import io.drasavia.core.AppConstants
import io.drasavia.core.StoreInfo
import io.drasavia.ui.search.SearchActionHandler
import io.drasavia.ui.search.SearchActivity
import io.drasavia.ui.search.model.AutoCompleteSuccess
import io.drasavia.ui.search.model.BaseSearchModel.SearchResultUiState
import io.drasavia.ui.search.model.SearchAutoCompleteModel
import io.drasavia.ui.search.model.SearchHistoryModel
import io.drasavia.ui.search.model.SearchHomeModel
import io.drasavia.ui.search.model.SearchHomeSuccess
import io.drasavia.ui.search.model.SearchResultModel
import io.drasavia.utils.openScheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Title search (SearchActivity): the search link, the app bar's search with its home, suggestions and history. */
class SearchTest : AppTest() {

    @Test
    fun theSearchLinkShowsTheTitlesFound() {
        val main = startMain()
        // The link's last path segment is the search keyword.
        main.openScheme("${StoreInfo.instance.prefixScheme}://search/lantern")
        val activity = launch(SearchActivity::class.java, nextStarted())
        // The screen opens on the results of the link's keyword.
        val results = ViewModelProvider(activity)[SearchResultModel::class.java]
        awaitMain { results.state is SearchResultUiState.SuccessSearch }
        // Only one title matches "lantern".
        val found = (results.state as SearchResultUiState.SuccessSearch).data.data.contents!!
        assertEquals(listOf("The Lantern Keeper"), found.map { it.name })
    }

    @Test
    fun theAppBarsSearchSuggestsAndKeepsTheKeywordInHistory() {
        val main = startMain()
        // The app bar's search button (AppBarActionHandler action 3).
        val activity = launch(SearchActivity::class.java, Intent(main, SearchActivity::class.java).putExtras(bundleOf("search" to "")))
        val home = ViewModelProvider(activity)[SearchHomeModel::class.java]
        awaitMain { home.searchHome.value is SearchHomeSuccess }
        assertTrue((home.searchHome.value as SearchHomeSuccess).data.data.sections!!.isNotEmpty())

        // The history view's clear-all, as Room's history outlives a test here.
        val history = ViewModelProvider(activity)[SearchHistoryModel::class.java]
        // Clearing first means the history checks see only this test's keywords.
        history.deleteAll()

        // Typing "spoon": suggestions, then the search button.
        val keyword = mutableStateOf("spoon")
        val view = mutableStateOf(AppConstants.STATE_SEARCH_HOME)
        // The handler works on the two states as the search bar does. updateState with text in the
        // keyword moves the view to suggestions.
        val handler = SearchActionHandler(keyword, view)
        handler.updateState()
        assertEquals(AppConstants.STATE_SEARCH_AUTOCOMPLETE, view.value)
        val suggestions = ViewModelProvider(activity)[SearchAutoCompleteModel::class.java]
        // Suggestions are fetched for the typed keyword.
        suggestions.getSearching(keyword.value)
        awaitMain { suggestions.searchState.value is AutoCompleteSuccess }
        assertEquals(listOf("Seven Spoons Diner"), (suggestions.searchState.value as AutoCompleteSuccess).data.data.contents!!.map { it.keyword })

        // onSearch switches the view to results and stores the keyword in history.
        handler.onSearch()
        assertEquals(AppConstants.STATE_SEARCH_RESULT, view.value)
        // loadHistory suspends, and runBlocking waits for the stored history to be read.
        runBlocking { history.loadHistory() }
        assertEquals(listOf("spoon"), history.searchHistory)
    }

    @Test
    fun aKeywordWithoutResultsAsksForSimilarTitlesAndABlankOneIsRefused() {
        val main = startMain()
        val activity = launch(SearchActivity::class.java, Intent(main, SearchActivity::class.java))
        val results = ViewModelProvider(activity)[SearchResultModel::class.java]
        // "lanterns" finds nothing; the similar-titles call then finds the one "lantern" title.
        results.loadSearchCount(activity, "lanterns")
        awaitMain { results.state is SearchResultUiState.SuccessSearch }
        assertTrue((results.state as SearchResultUiState.SuccessSearch).data.data.contents!!.isEmpty())
        results.loadSimilarCount(activity, "lanterns")
        awaitMain { results.state is SearchResultUiState.SuccessSimilar }
        assertEquals(listOf("The Lantern Keeper"), (results.state as SearchResultUiState.SuccessSimilar).data.data.contents!!.map { it.name })

        // A blank keyword is refused by the server with 400, reported as the Error state.
        results.loadSearchCount(activity, " ")
        awaitMain { results.state is SearchResultUiState.Error }
        assertEquals(400, (results.state as SearchResultUiState.Error).errorCode)
    }

    @Test
    fun theHistoryKeepsTheTenNewestKeywordsAndForgetsADeletedOne() {
        val main = startMain()
        val activity = launch(SearchActivity::class.java, Intent(main, SearchActivity::class.java))
        val keyword = mutableStateOf("")
        val handler = SearchActionHandler(keyword, mutableStateOf(AppConstants.STATE_SEARCH_HOME))
        val history = ViewModelProvider(activity)[SearchHistoryModel::class.java]
        history.deleteAll()
        // Eleven searches, one more than the history keeps. The short sleep gives each keyword a
        // later time, so their order is defined.
        for (i in 1..11) {
            keyword.value = "word$i"
            handler.onSearch()
            Thread.sleep(3)
        }
        runBlocking { history.loadHistory() }
        // Newest first and capped at ten: word11 down to word2, with word1 dropped.
        assertEquals((11 downTo 2).map { "word$it" }, history.searchHistory)

        history.deleteKeyword("word5")
        // Deleting one keyword leaves the other nine in the same order.
        assertEquals((11 downTo 2).map { "word$it" } - "word5", history.searchHistory)
    }
}
