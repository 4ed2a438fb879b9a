/*
 * Composable lambda that redraws PreviewPopupComingBottom with the type, id and chapter id it was
 * built with.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.runtime.Composable

private class ComingBottomRedraw(
    private val type: String,
    private val id: Int,
    private val trialChapterId: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PreviewPopupComingBottom(type, id, trialChapterId)
    }
}
