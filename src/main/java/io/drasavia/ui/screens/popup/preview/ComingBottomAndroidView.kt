/*
 * Composable content that embeds the empty activity layout through AndroidViewBinding at 85
 * percent of the available height, then fills it using CommentListUpdate.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding

private class ComingBottomAndroidView(
    private val id: Int,
    private val trialChapterId: Int,
    private val type: String,
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(it: () -> Unit) {
        val modifier = Modifier.fillMaxHeight(0.85f)
        // Keyed on all three values, so a new update object is built only when one of them
        // changes.
        val update = remember(id, trialChapterId, type) { CommentListUpdate(id, trialChapterId, type) }
        AndroidViewBinding(ActivityEmptyInflater.INSTANCE, modifier, update)
    }
}
