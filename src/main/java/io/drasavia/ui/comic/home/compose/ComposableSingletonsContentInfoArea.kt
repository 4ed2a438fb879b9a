package io.drasavia.ui.comic.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.drasavia.model.item.ContentItem

// Main info area with a mock content item and no-op callbacks.
internal val previewContentInfoArea: @Composable () -> Unit = {
    ContentMainInfoArea(
        ContentItem.mock(),
        4000L,
        Color.LightGray,
        {},
        {},
        null
    )
}
