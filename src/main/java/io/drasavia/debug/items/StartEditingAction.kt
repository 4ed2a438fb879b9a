/*
 * Click callback that calls setEditing with true on the shared isEditingState.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState

private class StartEditingAction(
    private val isEditingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setEditing(isEditingState, true)
    }
}
