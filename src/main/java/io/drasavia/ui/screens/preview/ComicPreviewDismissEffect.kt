/*
 * If the flag is false, waits 300 ms and then dismisses. The flag is not checked again after the
 * wait.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun dismissComicPreviewIfHidden(
    showContent: MutableState<Boolean>,
    onDismiss: () -> Unit
) {
    if (!showContent.value) {
        delay(300)
        onDismiss()
    }
}
