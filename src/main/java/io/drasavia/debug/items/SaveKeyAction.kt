/*
 * Finishes a key edit. If the value from keyValue passes isValidKey, it is written to
 * UserPreference. Otherwise a short toast shows msg and keyState reverts to the stored key. In
 * both cases it passes false to setEditing and clears focus.
 */
package io.drasavia.debug.items

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import io.drasavia.preferences.UserPreference

private class SaveKeyAction(
    private val context: Context,
    private val msg: String,
    private val focusManager: FocusManager,
    private val keyState: MutableState<String>,
    private val isEditingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isValidKey(keyValue(keyState))) {
            UserPreference.debugAccountManagerKey = keyValue(keyState)
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            // Reverting keeps the displayed text in line with the preference, which did not
            // change.
            keyState.value = UserPreference.debugAccountManagerKey
        }
        setEditing(isEditingState, false)
        focusManager.clearFocus()
    }
}
