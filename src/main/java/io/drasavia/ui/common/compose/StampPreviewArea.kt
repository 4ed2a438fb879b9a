/*
 * Shows a fixed-height panel that previews one stamp image in its centre, with a white close icon
 * in the top-end corner. Tapping the image calls onSendStamp and tapping the icon calls
 * onClosePreview, and the caller decides what both do.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickWithoutRipple
import io.drasavia.utils.compose.spaceConfig
import coil3.compose.AsyncImage

/**
 * スタンププレビューエリア
 */
@Composable
fun StampPreviewArea(
    previewStamp: String,
    onClosePreview: () -> Unit,
    onSendStamp: () -> Unit
) {
    val theme = DrasaviaTheme.colors
    // spaceConfig picks between two heights for the panel. The no-op click handler covers the
    // whole panel, so taps outside the icon and the image do nothing.
    Box(
        Modifier
            .fillMaxWidth()
            .height(spaceConfig(165.dp, 172.dp))
            .background(theme.previewBackground)
            .clickWithoutRipple {}, contentAlignment = Alignment.TopStart
    ) {
        // Its top padding comes from spaceConfig, and its end padding is the same horizontal
        // section padding the stamp grid uses.
        Icon(
            painterResource(R.drawable.ic_cross_close),
            null,
            Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = spaceConfig(8.dp, 16.dp),
                    end = sectionPaddingHorizontal()
                )
                .size(24.dp)
                .clickWithoutRipple { onClosePreview() },
            tint = Color.White
        )

        // previewStamp is passed as the image model. If loading fails, the error drawable is shown
        // instead, and Crop fills the square box without gaps.
        AsyncImage(
            model = previewStamp,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            error = painterResource(R.drawable.ic_stamp_error),
            modifier = Modifier
                .align(Alignment.Center)
                .size(spaceConfig(120.dp, 140.dp))
                .clickWithoutRipple { onSendStamp() }
        )
    }
}
