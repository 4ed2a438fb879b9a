/*
 * Clears focus from the given focus manager whenever the pointer input area it is attached to is
 * tapped.
 */
package io.drasavia.ui.screens.mylist.select

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 탭하면 포커스를 명시적으로 해제한다.
 */
private class ClearFocusOnTap(
    private val focusManager: FocusManager,
) : PointerInputEventHandler {
    /**
     * Suspends for as long as the pointer input stays attached and handles every tap, not just the
     * first one.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
}
