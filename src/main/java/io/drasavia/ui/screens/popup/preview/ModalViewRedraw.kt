/*
 * Composable lambda that redraws ModalView with the preview item, coming-soon flag and
 * single-viewer flag it was built with.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.runtime.Composable
import io.drasavia.model.item.PreviewContentItem

private class ModalViewRedraw(
    private val previewItem: PreviewContentItem,
    private val isComingSoon: Boolean,
    private val isSingleViewer: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ModalView(previewItem, isComingSoon, isSingleViewer)
    }
}
