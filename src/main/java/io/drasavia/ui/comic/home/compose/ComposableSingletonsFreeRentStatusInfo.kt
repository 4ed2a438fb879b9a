package io.drasavia.ui.comic.home.compose

import androidx.compose.runtime.Composable
import io.drasavia.model.item.ContentItem

// Free rent status with a mock content item and no-op callbacks.
internal val previewFreeRentStatusInfo: @Composable () -> Unit = {
    FreeRentStatusInfo(
        ContentItem.mock(),
        showImage = false,
        onImageClick = {},
        onClickFreeRentInfo = {}
    )
}
