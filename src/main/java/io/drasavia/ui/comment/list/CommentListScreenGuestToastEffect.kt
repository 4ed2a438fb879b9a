/*
 * Shows the toast bubble only for a non-guest user, and only when
 * ContentPreference.visibleStampToast allows it for the given version string.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.drasavia.preferences.ContentPreference

internal fun CommentListScreenGuestToastEffect(
    isGuest: State<Boolean>,
    showToastBubble: MutableState<Boolean>
) {
    if ("8.3.0".startsWith("8.3.")) {
        // isGuest is checked first, so guests never query the preference.
        if (!isGuest.value && ContentPreference.visibleStampToast("8.3.0")) {
            showToastBubble.value = true
        }
    }
}
