/*
 * Shows the first element of a home section as a full-width, horizontally padded banner whose
 * height follows that element's width-to-height ratio. A loading flag, updated from the
 * AsyncImagePainter states delivered to onState, picks the background color behind the image.
 * Clicking runs an ElementClickAction built for that element.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.b
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.comic.home.compose.ElementClickAction
import io.drasavia.utils.compose.spaceConfig

@Composable
fun HomeBannerImage(section: SectionItem) {
    val context = LocalContext.current
    // Starts true, so the first frames use the loading background until onState reports a state
    // other than Loading or Empty; both Success and Error clear it.
    var isLoading by remember { mutableStateOf(true) }

    // Placeholder background while the image is loading
    val backgroundColor = if (isLoading) {
        colorResource(id = 2131099835)
    } else {
        colorResource(id = 2131100461)
    }

    // With a null or empty elements list, the composable returns and nothing is laid out.
    val element = section.elements?.getOrNull(0) ?: return
    // A missing width or height counts as 1. For example, width 1080 and height 540 give a ratio
    // of 2.0, so the banner is twice as wide as it is tall.
    val width = element.width ?: 1
    val height = element.height ?: 1
    val aspectRatio = width.toFloat() / height.toFloat()
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp.spaceConfig(24.dp))
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // The click action is remembered with element and context as keys, so a new
        // ElementClickAction is built only when one of them changes.
        b(
            model = element.imageUrl.optImgUrl(OptimizeSizes.BANNER),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .clickable(onClick = remember(element, context) { ElementClickAction(element, context, 1) })
                .background(backgroundColor),
            onState = { state ->
                isLoading = state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Empty
            }
        )
    }
}
