/*
 * Hides a visible toast bubble after 3000 ms; if the bubble is not shown, it returns at once.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun CommentListScreenToastHideEffect(showToastBubble: MutableState<Boolean>) {
    if (showToastBubble.value) {
        delay(3000)
        showToastBubble.value = false
    }
}
