package io.drasavia.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickWithoutRipple

/**
 * The stamp chosen in the stamp panel, shown above the comment input before it is posted. A tap on
 * the stamp sends it; the close button in its corner drops the selection.
 */
@Composable
fun SelectedStampPreview(
    imageUrl: String,
    onDelete: () -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(DrasaviaTheme.colors.background)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // This inner Box wraps only the 120dp image, so TopEnd puts the close button on the
        // image's corner, not on the full-width row.
        Box {
            // No ripple on tap. The placeholder shows until the image loads, and Crop fills the
            // square, cutting off whatever overflows.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(120.dp)
                    .clickWithoutRipple { onSend() },
                placeholder = painterResource(id = R.drawable.ic_blank_stamp),
                contentScale = ContentScale.Crop,
            )
            // Declared after the image, so it is drawn above it and takes taps on the corner where
            // the two overlap.
            IconButton(
                onClick = onDelete,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(24.dp),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    tint = DrasaviaTheme.colors.icon,
                )
            }
        }
    }
}
