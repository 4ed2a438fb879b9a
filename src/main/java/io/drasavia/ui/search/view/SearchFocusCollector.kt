/*
 * Clears focus in response to Boolean values from a flow: mode 0 clears on every emission, and any
 * other mode clears only when the value is true.
 */
package io.drasavia.ui.search.view

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

class SearchFocusCollector(
    private val focusManager: FocusManager,
    private val mode: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        when (mode) {
            0 -> {
                focusManager.clearFocus()
            }
            else -> if (value) {
                focusManager.clearFocus()
            }
        }
    }
}
