package io.drasavia.ui.comic.home.compose

import androidx.compose.runtime.Composable
import io.drasavia.model.item.ContentItem

// Info bottom sheet with a mock content item and no-op callbacks.
internal val previewContentInfoBottomSheet: @Composable () -> Unit = {
    ContentInfoBottomSheet(
        ContentItem.mock(),
        "123",
        {},
        {},
        {},
        null
    )
}
