/*
 * Callable that empties the shared keyword state, clears focus, and only then calls
 * onCancelClicked, so the keyword is already empty when the listener runs.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import io.drasavia.ui.search.SearchListener

class SearchFieldCancelHandler(private val currentKeyword : MutableState<String>, private val focusManager: FocusManager, private val onSearchListener: SearchListener) : ()-> Unit {
    override fun invoke() {
        currentKeyword.value = ""
        focusManager.clearFocus()
        onSearchListener.onCancelClicked()
    }
}
