/*
 * Keyboard-action callback that ignores its KeyboardActionScope, clears focus and then calls
 * onSearchSubmitted, so focus has already left the field when the listener runs.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import io.drasavia.ui.search.SearchListener

class SearchFieldImeActionHandler(private val focusManager: FocusManager, private val onSearchListener: SearchListener) : (KeyboardActionScope) -> Unit{
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        onSearchListener.onSearchSubmitted()
    }
}
