/*
 * Focus-change callback that copies FocusState.isFocused into shared Boolean state, then calls
 * onFocus when focused and onFocusLost otherwise, so the state is updated before either listener
 * call.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import io.drasavia.ui.search.SearchListener

class SearchFieldFocusChangeHandler(
    private val isFocused: MutableState<Boolean>,
    private val onSearchListener: SearchListener
) : (FocusState) -> Unit{
    override fun invoke(it: FocusState) {
        isFocused.value = it.isFocused
        if (isFocused.value) {
            onSearchListener.onFocus()
        } else {
            onSearchListener.onFocusLost()
        }
    }
}
