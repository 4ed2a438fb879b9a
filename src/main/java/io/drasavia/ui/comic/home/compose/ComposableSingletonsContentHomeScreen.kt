package io.drasavia.ui.comic.home.compose

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.activity.CoinHistorySuccessEvent
import io.drasavia.model.ContentData
import io.drasavia.ui.comic.home.ContentHomeUiState
import io.drasavia.ui.comic.home.LastChapterState
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.spaceConfig

// Spacer item placed at the bottom of the content home list.
internal val drawSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .background(DrasaviaTheme.colors.background)
            .height(spaceConfig(76.dp, 84.dp))
    )
}

// Content home screen with mock data and no-op callbacks.
internal val previewContentHomeScreen: @Composable () -> Unit = {
    ContentHomeScreen(
        ContentHomeUiState(thumbnailBackground = Color.parseColor("#ffefb0b3")),
        CoinHistorySuccessEvent(ContentData.mock()),
        LastChapterState(),
        {},
        {},
        {},
        { _, _ -> },
        {},
        { _, _, _ -> },
        { _, _, _ -> },
        { _, _ -> },
        { _, _ -> },
        { _, _ -> },
        {},
        {},
        {}
    )
}
