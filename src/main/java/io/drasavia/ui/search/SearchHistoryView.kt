/*
 * Shows a recent-searches screen: a header row with a clear-all button, and a lazy list with one
 * row per entry in searchModel.searchHistory. On first composition it asks the model to load
 * history, and each recomposition reads the list again. Tapping a row hands the keyword to the
 * listener, then navigates to the result route for it. Removing one keyword or clearing all calls
 * the model, then navigates to the History route as single-top. When navController is null, only
 * the listener and model calls happen.
 */
package io.drasavia.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import io.drasavia.ui.search.SearchActivity.SearchListener
import io.drasavia.ui.search.model.SearchHistoryModel
import jp.drasavia.R
import kotlinx.coroutines.launch
import app.theme.DrasaviaDimens as AppTypography

@Composable
fun SearchHistoryItem(
    text: String,
    onClick: () -> Unit,
    onRemove: () -> Unit,
) {
    // The whole row is clickable, but the icon has its own clickable; the inner one takes the tap,
    // so pressing the icon runs onRemove and not onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clipToBounds()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the text only the width the icon leaves, so a long keyword is cut to
        // one ellipsized line and never pushes the icon out. The end padding is zero because the
        // icon's own horizontal padding supplies the gap.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 20.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
                .weight(1f),
            color = colorResource(R.color.gray010),
            style = AppTypography.forDensity(LocalDensity.current).bodyStyle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Icon(
            painter = painterResource(R.drawable.ico_nav_close),
            contentDescription = "Close",
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 4.dp)
                .clickable(onClick = onRemove),
            tint = colorResource(R.color.gray010),
        )
    }
}


@Composable
fun SearchHistoryView(
    searchListener: SearchListener,
    navController: NavController? = null,
    searchModel: SearchHistoryModel = viewModel(),
) {
    // Keyed on Unit, so this runs once when the view enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        // The load is launched in the view model's scope, not the effect's scope, so leaving
        // composition does not cancel it.
        searchModel.viewModelScope.launch {
            searchModel.loadHistory()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_base)),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            SearchCommonTitle(stringResource(R.string.recent_searches), modifier = Modifier.padding(start = 20.dp))
            // The clear-all button appears only while history has at least one entry.
            if (searchModel.searchHistory.size > 0) {
                // Deletion comes before navigation; launchSingleTop keeps repeated deletes from
                // stacking copies of the History destination.
                TextButton(onClick = {
                    searchModel.deleteAll()
                    navController?.navigate(SearchUiState.History.route()) { launchSingleTop = true }
                }, content = {
                    CoViewHistoryEmptyButton()
                })
            }
        }

        LazyColumn(state = rememberLazyListState()) {
            // Rows are looked up by index into the current list, so each one captures the keyword
            // it shows for both of its callbacks.
            items(searchModel.searchHistory.size) { index ->
                val keyword = searchModel.searchHistory[index]
                SearchHistoryItem(
                    text = keyword,
                    onClick = {
                        searchListener.search(keyword)
                        navController?.navigate(SearchUiState.Result.route(keyword))
                    },
                    onRemove = {
                        searchModel.deleteKeyword(keyword)
                        navController?.navigate(SearchUiState.History.route()) { launchSingleTop = true }
                    }
                )
            }
        }
    }
}
