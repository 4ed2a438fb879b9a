package io.drasavia.ui.common.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

// Clears focus when the keyboard closes and hides the stamp panel when the keyboard opens.
internal suspend fun commentTextFieldImeEffect(
    isImeVisible: Boolean,
    showStamp: Boolean,
    focusManager: FocusManager,
    onShowStampChange: (Boolean) -> Unit,
    wasImeVisible: MutableState<Boolean>,
) {
    // Focus is cleared only on the visible-to-hidden transition, and not while the stamp panel is
    // open, so closing the keyboard to show stamps keeps the field focused.
    if (!isImeVisible && wasImeVisible.value && !showStamp) {
        focusManager.clearFocus()
    }
    if (isImeVisible) {
        // Only the hidden-to-visible edge closes stamps, so reopening the stamp panel while the
        // keyboard stays up is not undone.
        if (!wasImeVisible.value && showStamp) {
            onShowStampChange(false)
        }
    }
    // Must run last: both checks above compare against the previous frame's visibility.
    wasImeVisible.value = isImeVisible
}
