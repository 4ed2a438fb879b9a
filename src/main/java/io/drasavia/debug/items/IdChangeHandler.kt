/*
 * Text-change callback that writes each new id input into the shared idState.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState

private class IdChangeHandler(
    private val idState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        idState.value = value
    }
}
