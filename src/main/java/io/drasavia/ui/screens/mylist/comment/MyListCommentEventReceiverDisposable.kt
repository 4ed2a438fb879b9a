/*
 * Serves as the dispose half of a Compose DisposableEffect. On dispose it removes the given
 * receiver under the "COMMENT_RELOAD" key, and a null activity makes dispose do nothing.
 */
package io.drasavia.ui.screens.mylist.comment

import android.app.Activity

import androidx.compose.runtime.DisposableEffectResult

import io.drasavia.library.extensions.removeEventReceiver

internal class MyListCommentEventReceiverDisposable(
    private val activity: Activity?,
    private val receiver: (Any) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        activity?.removeEventReceiver("COMMENT_RELOAD", receiver)
    }
}
