/*
 * Builds click handlers for the debug account key field: one restores the stored key and clears
 * validity and focus, the other marks the typed key valid or shows a short toast.
 */
package io.drasavia.debug.items

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import io.drasavia.preferences.UserPreference

fun DebugAccountResetHandler(
    focusManager: FocusManager,
    debugUserCode: MutableState<String>,
    isValid: MutableState<Boolean>,
): () -> Unit {
    return {
        debugUserCode.value = UserPreference.debugAccountManagerKey
        isValid.value = false
        focusManager.clearFocus()
    }
}

fun DebugAccountClickHandler(
    context: Context,
    debugUserCode: MutableState<String>,
    isValid: MutableState<Boolean>,
): () -> Unit {
    return {
        // Invalid input leaves isValid unchanged rather than setting it to false.
        if (isValidUserCode(debugUserCode.value)) {
            isValid.value = true
        } else {
            Toast.makeText(context, "社番＋テキスト3つのキーをご利用ください、(例：jp12345abc)", Toast.LENGTH_SHORT).show()
        }
    }
}
