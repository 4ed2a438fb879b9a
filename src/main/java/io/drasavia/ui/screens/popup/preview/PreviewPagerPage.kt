/*
 * Pager page content that shows ModalView for the item at the page index.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import io.drasavia.model.item.PreviewContentItem
import kotlin.jvm.internal.Ref

internal class PreviewPagerPage(
    private val contents: List<PreviewContentItem>,
    private val isComingSoon: Boolean,
    private val count: Ref.IntRef,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // contents[page] throws if the page index is past the end of the list; single-viewer mode
        // holds only while the shared count is exactly 1.
        ModalView(
            previewItem = contents[page],
            isComingSoon = isComingSoon,
            isSingleViewer = count.element == 1
        )
    }
}
