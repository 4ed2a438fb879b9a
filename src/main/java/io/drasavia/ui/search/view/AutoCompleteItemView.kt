/*
 * Draws the autocomplete panel of the search screen. SearchAutoComplteView reads the shared
 * keyword state and requests suggestions whenever it is non-empty. It then picks what to draw from
 * searchState: a toast with the state's message, a progress spinner for DefaultSearchSorter, or a
 * lazy list built by SearchCompleteListView. Tapping a row writes the chosen text back into the
 * same keyword state before onSearch is called.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.search.LocalSearchKeyword
import io.drasavia.ui.search.SearchActionHandler
import io.drasavia.ui.search.SearchCallback
import io.drasavia.ui.search.model.AutoCompleteSuccess
import io.drasavia.ui.search.model.SearchQueryState
import io.drasavia.ui.search.model.DefaultSearchSorter
import io.drasavia.ui.search.model.SearchStateSource

/**
 * Draws one suggestion row with each case-sensitive match of keyword in bold. clickable comes
 * before padding, so the padded margin is also tappable, and long text is cut to one ellipsized
 * line.
 */
@Composable
fun SearchAutoCategoryItem(text: String, keyword: String, onClick: () -> Unit) {
    val highlightText = highlightKeyword(fullText = text, searchText = keyword)
    val typography = DrasaviaTheme.typography
    Text(
        text = highlightText,
        modifier = Modifier
            .clickable { onClick() }
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
            .fillMaxWidth(),
        color = colorResource(id = R.color.BLACK_50_P),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = typography.jpT14Regular
    )
}

/**
 * topPadding is read as dp, so the default 24 gives 24.dp above the heading while the other sides
 * stay fixed.
 */
@Composable
fun SearchAutoCategoryTitle(textRes: Int, topPadding: Int = 24) {
    val title = stringResource(id = textRes)
    val typography = DrasaviaTheme.typography
    Text(
        text = title,
        modifier = Modifier.padding(start = 20.dp, top = topPadding.dp, end = 20.dp, bottom = 8.dp),
        color = colorResource(id = R.color.DAGRK_PRIMARY),
        style = typography.jpT14Regular.copy(fontWeight = FontWeight.Medium))
}

/**
 * With the default argument, calls from the same ViewModelStoreOwner share one SearchStateSource
 * and its searchState.
 */
@Composable
fun SearchAutoComplteView(callback: SearchCallback, state: SearchStateSource = viewModel()) {
    val localContext = LocalContext.current
    val keyword = LocalSearchKeyword.current
    // An empty keyword returns before the effect is registered, so clearing the field draws
    // nothing and starts no request.
    if (keyword.value.isEmpty()) {
        return
    }
    // Runs each time the non-empty keyword changes. The result comes back through
    // searchState, which the when below reads.
    LaunchedEffect(keyword.value) {
        state.getSearching(keyword.value)
    }
    when (val value = state.searchState.value) {
        is SearchQueryState -> {
            val error = value
            // A toast shows for any errorCode other than 301. Keying the effect on the state
            // object shows it once per state, not on every recomposition.
            if (error.errorCode != 301) {
                LaunchedEffect(error) {
                    localContext.showToast(error.message)
                }
            }
        }
        is DefaultSearchSorter -> ProgressView()
        is AutoCompleteSuccess -> {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.DARK_LIGHT))
                    .fillMaxSize()
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // remember reuses the content lambda while its four inputs are unchanged.
                // weight(1f) lets the list take the Column's remaining height.
                LazyColumn(modifier = Modifier
                    .weight(1f)
                    .imePadding(),
                    content = remember(value, keyword, localContext, callback) {
                        {
                            SearchCompleteListView(value, keyword, localContext, callback)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Suggestions of every kind (keywords, contents, authors) under one title; a tap puts the chosen
 * keyword into the search field and runs the search.
 */
fun LazyListScope.SearchCompleteListView(
    value: AutoCompleteSuccess,
    keyword: MutableState<String>,
    context: Context,
    callback: SearchCallback,
) {
    val data = value.data.data
    // Groups are joined in the order keywords, contents, authors, and a null group counts as
    // empty. For example, 2 keywords, null contents and 1 author give 3 rows.
    val suggestions = data.keywords.orEmpty() + data.contents.orEmpty() + data.authors.orEmpty()
    // With no suggestions the title is skipped as well, so the list stays empty.
    if (suggestions.isEmpty()) return
    item { SearchAutoCategoryTitle(R.string.search_related) }
    // Each row highlights against the live keyword value. A tap stores the suggestion in the
    // keyword state before onSearch is called.
    items(suggestions) { suggestion ->
        SearchAutoCategoryItem(suggestion.keyword, keyword.value) {
            keyword.value = suggestion.keyword
            (callback as SearchActionHandler).onSearch()
        }
    }
}
