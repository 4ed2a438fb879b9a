/*
 * Renders one autocomplete suggestion row in a lazy list. Content takes the item at the given
 * index, reads the current keyword from the shared state and passes both to AutoCompleteItemView.
 * The click handler gets the full item list, index, keyword state and callback, with a mode chosen
 * by variant.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.drasavia.model.AutoCompleteItem
import io.drasavia.ui.search.SearchCallback

class SearchAutoCompleteItemContent(
    private val items: List<AutoCompleteItem>,
    private val keywordState: MutableState<String>,
    private val onItemClick: SearchCallback,
    private val variant: Int
) {
  @Composable
  fun LazyItemScope.Content(index: Int) {
    // index must lie within items, or the list lookup throws IndexOutOfBoundsException.
    val keyword = items[index].keyword
    // Reading the state's value during composition makes this row recompose whenever the keyword
    // changes.
    val currentKeyword = keywordState.value
    // Variant 0 uses click handler mode 1, every other variant mode 0.
    val handleClick = if (variant == 0) {
      AutoCompleteClickHandler(keywordState, items, index, onItemClick, 1)
    } else {
      AutoCompleteClickHandler(keywordState, items, index, onItemClick, 0)
    }
    AutoCompleteItemView(
      keyword = keyword,
      key = currentKeyword,
      onClick = handleClick,
    )
  }
}
