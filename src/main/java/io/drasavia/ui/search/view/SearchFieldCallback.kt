/*
 * Turns search-field events into one function object. The constructor used sets kind: 0 for focus
 * changes with a Boolean state, and 1 for text changes with a String state. invoke then casts both
 * the event and the state to match that kind.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import io.drasavia.core.AppConstants
import io.drasavia.ui.search.SearchActionHandler
import io.drasavia.ui.search.SearchCallback

class SearchFieldCallback : Function1<Any?, Unit> {
    val kind: Int
    val state: MutableState<*>
    val callback: SearchCallback

    constructor(callback: SearchCallback, state: MutableState<Boolean>) {
        kind = 0
        this.callback = callback
        this.state = state
    }

    constructor(state: MutableState<String>, callback: SearchCallback) {
        kind = 1
        this.state = state
        this.callback = callback
    }

    override fun invoke(event: Any?) {
        // Kind 1 stores the new text in state before it calls updateState on the handler.
        when (this.kind) {
            // focus change of the search field
            0 -> {
                val focusedState = this.state as MutableState<Boolean>

                // Gaining focus while the keyword is empty switches the handler's stateRef to
                // STATE_SEARCH_HISTORY. Losing focus only updates the stored flag.
                val isFocused = (event as FocusState).isFocused
                focusedState.value = isFocused

                val handler = callback as SearchActionHandler
                if (focusedState.value) {
                    val keyword = handler.keywordRef.value
                    if (keyword.isEmpty()) {
                        handler.stateRef.value = AppConstants.STATE_SEARCH_HISTORY
                    }
                }

                Unit
            }
            // keyword text change
            else -> {
                (this.state as MutableState<String>).value = event as String
                (this.callback as SearchActionHandler).updateState()
                Unit
            }
        }
    }
}
