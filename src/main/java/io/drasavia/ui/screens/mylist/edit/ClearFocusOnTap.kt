/*
 * Builds a pointer-input handler whose tap detector calls FocusManager.clearFocus on every tap, so
 * tapping that area takes focus away from whatever holds it.
 */
package io.drasavia.ui.screens.mylist.edit

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler

private fun clearFocusOnTapHandler(focusManager: FocusManager): PointerInputEventHandler {
    return PointerInputEventHandler {
        detectTapGestures(
            onTap = { focusManager.clearFocus() }
        )
    }
}
