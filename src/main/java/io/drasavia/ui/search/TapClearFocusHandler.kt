/*
 * Pointer-input handler that waits for tap gestures and passes each press to
 * SearchMainViewTapLambda, built from the keyword state and focus manager given here.
 */
package io.drasavia.ui.search

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapClearFocusHandler(
    private val keywordRef: MutableState<String>,
    private val focusManager: FocusManager
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = SearchMainViewTapLambda(keywordRef, focusManager)
        )
    }
}
