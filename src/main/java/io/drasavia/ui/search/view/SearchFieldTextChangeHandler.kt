/*
 * Text-change callback that stores each new text into the keyword state before calling
 * onKeywordChanged, with no trimming or filtering.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import io.drasavia.ui.search.SearchListener

class SearchFieldTextChangeHandler(private val currentKeyword: MutableState<String>, private val onSearchListener: SearchListener) : (String) -> Unit {
    override fun invoke(text: String) {
        currentKeyword.value = text
        onSearchListener.onKeywordChanged()
    }
}
