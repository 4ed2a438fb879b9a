/*
 * Focus callback that empties keyState whenever the key field gains focus; losing focus leaves the
 * value as it is.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class KeyFocusHandler(
    private val keyState: MutableState<String>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            keyState.value = ""
        }
    }
}
