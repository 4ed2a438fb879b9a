/*
 * Builds the search screen as a scaffold with a title bar and either the results for a fixed
 * keyword or an interactive view whose panel is chosen by a shared integer state. SearchMainView
 * creates the keyword and state holders once, wraps them in a SearchActionHandler and exposes the
 * keyword to descendants through LocalSearchKeyword. The handler's writes to the state value
 * recompose SearchView, which then shows the matching panel.
 */
package io.drasavia.ui.search

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusManager
import io.drasavia.ui.search.view.SearchAutoComplteView
import io.drasavia.ui.search.view.SearchField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.core.AppConstants

/**
 * Read without a provider, this gives a separate empty keyword state, not the one SearchMainView
 * provides.
 */
val LocalSearchKeyword = compositionLocalOf<MutableState<String>> { mutableStateOf("") }

@Composable
fun SearchComposeScreen(keyword: String, additional: Boolean) {

    val context = LocalContext.current
    var title = stringResource(R.string.search_title)
    // In additional mode the title is the text after the last colon: "a:b" gives "b" and "abc"
    // gives "abc", while "a:" keeps the default title because its last part is empty.
    if (additional && keyword.split(":").last().isNotEmpty()) {
        title = keyword.split(":").last()
    }

    // The background is set on both the scaffold and its modifier, and systemBarsPadding keeps the
    // content clear of the system bars.
    Scaffold(
        backgroundColor = colorResource(id = R.color.background_black),
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.background_black))
            .systemBarsPadding(),
        topBar = {
            SearchTopBar(title, context)
        },
        content = { SearchContentLambda(additional, keyword, it) }
    )
}

@Composable
fun SearchMainView(keyword: String) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // remember has no key, so a new keyword argument does not reset these holders; the activity
    // rebuilds its ComposeView for that.
    val keywordRef = remember { mutableStateOf(keyword) }
    // A non-empty starting keyword opens directly on the results, and an empty one opens on the
    // home panel.
    val searchViewState: MutableState<Int> = remember {
        if (keyword.isNotEmpty()) {
            mutableStateOf(AppConstants.STATE_SEARCH_RESULT)
        } else {
            mutableStateOf(AppConstants.STATE_SEARCH_HOME)
        }
    }
    // Below Android P the search history state falls back to the home state
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && searchViewState.value == AppConstants.STATE_SEARCH_HISTORY) {
        // This check runs on every recomposition, so when updateState sets the history state on
        // these versions it is switched back to home on the next pass.
        searchViewState.value = AppConstants.STATE_SEARCH_HOME
    }
    // A new handler is built on each recomposition, but it wraps the same remembered state
    // objects, so every instance acts on the same keyword and panel.
    val actionHandler = SearchActionHandler(keywordRef, searchViewState)
    
    CompositionLocalProvider(LocalSearchKeyword provides keywordRef) {
        SearchView(
            focusManager = focusManager,
            keywordRef = keywordRef,
            keywordUpdate = actionHandler,
            searchViewState = searchViewState,
        )
    }
}

/**
 * The title bar; the back arrow closes the hosting activity.
 */
@Composable
fun SearchTopBar(title: String, context: Context) {
    // If the context is not an Activity, the back button does nothing.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { (context as? Activity)?.finish() }) {
                Icon(painterResource(R.drawable.ic_back), contentDescription = null)
            }
        },
        backgroundColor = colorResource(id = R.color.background_black),
    )
}

/**
 * With additional set the screen opens straight on the results for keyword; otherwise it shows the
 * full search view.
 */
@Composable
fun SearchContentLambda(additional: Boolean, keyword: String, padding: PaddingValues) {
    Box(modifier = Modifier.padding(padding)) {
        if (additional) {
            // This branch creates no SearchActionHandler and no LocalSearchKeyword provider.
            io.drasavia.ui.search.view.SearchResultView(keyword)
        } else {
            SearchMainView(keyword)
        }
    }
}

/**
 * The search field above the panel that searchViewState selects: home, history, autocomplete or
 * results. Focus is cleared when the results are shown.
 */
@Composable
fun SearchView(
    focusManager: FocusManager,
    keywordRef: MutableState<String>,
    keywordUpdate: SearchActionHandler,
    searchViewState: MutableState<Int>,
) {
    LaunchedEffect(searchViewState.value) {
        if (searchViewState.value == AppConstants.STATE_SEARCH_RESULT) focusManager.clearFocus()
    }
    Column(modifier = Modifier.fillMaxSize()) {
        SearchField(searchViewState, keywordUpdate)
        // The when has no else branch, so any other state value shows only the search field.
        when (searchViewState.value) {
            AppConstants.STATE_SEARCH_HOME -> io.drasavia.ui.search.view.SearchHomeView(keywordUpdate)
            AppConstants.STATE_SEARCH_HISTORY -> io.drasavia.ui.search.view.SearchHistoryView(keywordUpdate)
            AppConstants.STATE_SEARCH_AUTOCOMPLETE -> SearchAutoComplteView(keywordUpdate)
            AppConstants.STATE_SEARCH_RESULT -> io.drasavia.ui.search.view.SearchResultView(keywordRef.value)
        }
    }
}
