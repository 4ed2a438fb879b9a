package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.screens.home.items.HomeContentItem
import io.drasavia.ui.screens.home.items.HomeGenreCard
import io.drasavia.ui.search.SearchActionHandler
import io.drasavia.ui.search.SearchCallback
import io.drasavia.ui.search.model.SearchHomeSuccess

/**
 * A tap on a keyword chip of the search home: logs the card click, puts the chip's title into the
 * shared keyword and runs the search.
 */
fun ElementItem.clickable(keyword: MutableState<String>, title: String, listener: SearchCallback): (String) -> Unit = {
    nclick(NClick.SEARCH_CARD, keyword = title)
    keyword.value = title
    (listener as SearchActionHandler).onSearch()
}

/**
 * While the search home list scrolls, the search field gives up focus (and the keyboard closes).
 */
suspend fun SearchHomeViewLaunch(state: LazyListState, focusManager: FocusManager) {
    // The collect runs until the calling coroutine is cancelled. Only a change to scrolling clears
    // focus.
    snapshotFlow { state.isScrollInProgress }.collect {
        if (it) focusManager.clearFocus()
    }
}

/**
 * The cards of the search home, one item each, with a thick gap above every card but the first:
 * catalog lists, genres, keyword chips and content rows; other card types draw nothing.
 */
fun LazyListScope.SearchHomeViewContract(searchListener: SearchCallback, home: SearchHomeSuccess) {
    // Null sections give an empty list with no items.
    val sections = home.data.data.sections.orEmpty()
    items(sections.size) { index ->
        val section = sections[index]
        // Every card but the first gets the divider, including card types that draw nothing below
        // it.
        SearchCardDivider(show = index > 0)
        // The type strings must match the server's values exactly. Any other value draws no card.
        when (section.elementUiType) {
            "recommend_catalog" -> SearchHomeCatalogCard(section)
            "genre_basic" -> HomeGenreCard(section, Modifier)
            "keyword" -> SearchHomeKeywordCard(searchListener, section)
            "content_basic" -> HomeContentItem(section)
            else -> {}
        }
    }
}
