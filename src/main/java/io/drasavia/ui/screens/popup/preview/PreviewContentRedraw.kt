package io.drasavia.ui.screens.popup.preview

import androidx.compose.runtime.Composable
import io.drasavia.model.item.PreviewContentItem

/**
 * Content lambda that redraws ComingSoonSection with the same contents and coming-soon flag.
 */
private class PreviewContentRedraw(
    private val contents: List<PreviewContentItem>,
    private val isComingSoon: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComingSoonSection(contents, isComingSoon)
    }
}
