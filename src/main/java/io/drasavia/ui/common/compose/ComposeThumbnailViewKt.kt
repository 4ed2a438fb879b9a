/*
 * Shows a fixed-size thumbnail from the URL that optImgUrl derives from imageUrl and optimizeSize,
 * loaded with Coil's AsyncImage and cropped to fill the box. A remembered isLoading flag picks the
 * background colour: the loading colour until onSuccess clears it, then the thumbnail background.
 * A 1 dp border is always drawn, and the box is clickable only when a click action is given.
 */
package io.drasavia.ui.common.compose

import android.util.Size

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.drasavia.R
import io.drasavia.core.optImgUrl
import coil3.compose.AsyncImage

@Composable
fun ComposeThumbnailView(
    imageUrl: String?,
    optimizeSize: Size,
    boxWidth: Dp,
    boxHeight: Dp,
    onClickAction: (() -> Unit)? = null
) {
    // Only onSuccess sets this to false, so after a load error the loading colour stays behind the
    // error drawable.
    val isLoading = remember { mutableStateOf(true) }
    val imgSize = optimizeSize
    val newUrl = optImgUrl(imageUrl, imgSize)

    val modifier = Modifier
        .width(boxWidth) // 設置區塊寬度
        .height(boxHeight) // 設置區塊高度
        .background(
            if (isLoading.value) colorResource(R.color.cee5e5e5) else colorResource(
                R.color.thumb_background
            )
        )
        .border(
            BorderStroke(1.dp, colorResource(R.color.border_black))
        ).run {
            // With a null action the modifier is returned unchanged, so the box has no click
            // handling.
            onClickAction?.let { clickable(onClick = it) } ?: this
        }

    AsyncImage(
        model = newUrl,
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(R.drawable.thumbnail_default),
        error = painterResource(R.drawable.ic_launcher_new_round),
        onSuccess = { isLoading.value = false },
        contentScale = ContentScale.Crop
    )
}
