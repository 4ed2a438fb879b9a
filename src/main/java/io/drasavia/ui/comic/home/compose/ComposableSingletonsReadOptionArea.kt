package io.drasavia.ui.comic.home.compose

import androidx.compose.runtime.Composable
import io.drasavia.model.item.ChapterItem

// Read option area with a mock chapter and a no-op click.
internal val previewReadOptionArea: @Composable () -> Unit = {
    ReadOptionArea(
        isCompleted = false,
        isLocked = false,
        ratio = null,
        lastReadChapter = ChapterItem.mock(),
        onClick = {}
    )
}
