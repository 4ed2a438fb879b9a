/*
 * Text-change callback that stores each edited key value into the shared keyState.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState

private class KeyChangeHandler(
    private val keyState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        keyState.value = value
    }
}
