package io.drasavia.ui.search

import android.os.Build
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
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.core.AppConstants

/**
 * Without a provider, each read gets a fresh state that nothing else shares. SearchMainView
 * provides its own keywordRef.
 */
val LocalSearchKeyword = compositionLocalOf<MutableState<String>> { mutableStateOf("") }

@Composable
fun SearchComposeScreen(keyword: String, additional: Boolean) {

    val context = LocalContext.current
    var title = stringResource(R.string.search_title)
    // The title is the text after the last colon, and only when additional is set. For example,
    // "tag:action" gives "action" and "plain" gives "plain", while "tag:" keeps the default title.
    if (additional && keyword.split(":").last().isNotEmpty()) {
        title = keyword.split(":").last()
    }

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
    // Both states are built once. Later keyword arguments do not reset them.
    val keywordRef = remember { mutableStateOf(keyword) }
    // A non-empty starting keyword opens straight on results. Otherwise the view starts on home.
    val searchViewState: MutableState<Int> = remember {
        if (keyword.isNotEmpty()) {
            mutableStateOf(AppConstants.STATE_SEARCH_RESULT)
        } else {
            mutableStateOf(AppConstants.STATE_SEARCH_HOME)
        }
    }
    // Below Android P the search history state falls back to the home state
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && searchViewState.value == AppConstants.STATE_SEARCH_HISTORY) {
        searchViewState.value = AppConstants.STATE_SEARCH_HOME
    }
    // A new handler is made on each composition, but it wraps the same remembered states.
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
