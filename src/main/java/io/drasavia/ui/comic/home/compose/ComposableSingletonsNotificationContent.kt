package io.drasavia.ui.comic.home.compose

import androidx.compose.runtime.Composable
import io.drasavia.model.item.BannerItem

// Notification content with a single mock banner.
internal val previewNotificationContent: @Composable () -> Unit = {
    NotificationContent(listOf(BannerItem.mock()))
}
