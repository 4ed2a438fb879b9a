/*
 * Cancels a key edit by restoring keyState to the key stored in UserPreference. It then passes
 * false to setEditing and clears focus, so typed text is discarded.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import io.drasavia.preferences.UserPreference

private class ResetKeyEditAction(
    private val focusManager: FocusManager,
    private val keyState: MutableState<String>,
    private val isEditingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        keyState.value = UserPreference.debugAccountManagerKey
        setEditing(isEditingState, false)
        focusManager.clearFocus()
    }
}
