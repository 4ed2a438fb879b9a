/*
 * Shows the search history as a titled list over a shaded background. The title row offers a clear
 * button whenever the history is non-empty. Tapping an entry writes it into the shared search
 * keyword, starts a search and passes the entry to the history state. Tapping an entry's close
 * icon removes it by index. SearchHistoryItem draws one entry as a single ellipsized line with
 * that icon on the right.
 */
package io.drasavia.ui.search.view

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
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.ui.search.SearchBar
import io.drasavia.ui.search.SearchActionHandler
import io.drasavia.ui.search.SearchCallback
import io.drasavia.ui.search.model.SearchHistoryState
import app.theme.DrasaviaDimens

@Composable
fun SearchHistoryView(
    searchListener: SearchCallback,
    historyState: SearchHistoryState = viewModel()
) {
    // The keyword comes from a composition local provided by SearchBar. Writing to it here is how
    // a chosen entry reaches the search.
    val keyword = SearchBar.LocalSearchKeyword.current

    // The Unit key runs initialize once when the view enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { historyState.initialize() }

    Column(
        Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.shadeF5))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SearchListTitle(
                stringResource(R.string.search_history),
                Modifier.padding(start = 20.dp)
            )
            // The clear button appears only while the history list holds at least one entry.
            if (historyState.history.value.isNotEmpty()) {
                TextButton(onClick = { historyState.clearHistory() }) {
                    Text(
                        stringResource(R.string.setting_remove_history),
                        color = colorResource(R.color.brand)
                    )
                }
            }
        }
        val state = rememberLazyListState()
        LazyColumn(
            state = state,
        ) {
            itemsIndexed(items = historyState.history.value) { idx, v ->
                SearchHistoryItem(text = v, {
                    // The keyword is set before onSearch so that the search sees the chosen entry.
                    // searchListener must also be a SearchActionHandler, or the cast throws.
                    keyword.value = v
                    (searchListener as SearchActionHandler).onSearch()
                    historyState.updateHistory(v)
                }, { historyState.removeHistory(idx) })
            }
        }
    }
}

@Composable
fun SearchHistoryItem(
    text: String,
    onClick: () -> Unit,
    onRemove: () -> Unit,
) {
    // The whole row is clickable and runs onClick. Taps on the close icon go to the icon's own
    // clickable instead.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clipToBounds()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text only the width left after the icon, so a long entry is cut to
        // one ellipsized line and the icon stays visible.
        Text(
            text = text,
            color = colorResource(R.color.white),
            modifier = Modifier
                .padding(start = 20.dp, top = 4.dp, bottom = 4.dp)
                .weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = DrasaviaDimens.from(LocalDensity.current).body
        )
        Icon(
            painter = painterResource(R.drawable.sp_search_history_close),
            contentDescription = "Close",
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 4.dp)
                .clickable { onRemove() },
            tint = colorResource(id = R.color.white)
        )
    }
}
