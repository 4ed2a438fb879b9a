/*
 * Composable callable that stores an Int state and a listener and, when invoked, just renders
 * SearchField with both.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.drasavia.ui.search.SearchListener

class SearchFieldContent(private val currentState: MutableState<Int>, private val onSearchListener: SearchListener) {
    @Composable
    operator fun invoke() {
        SearchField(currentState, onSearchListener)
    }
}
