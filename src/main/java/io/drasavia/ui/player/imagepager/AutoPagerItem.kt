/*
 * Renders one pager page as a centered column holding a single asynchronously loaded image, taken
 * from PagerItems at that page index. The column's graphics layer gets its slide and fade from
 * pagerFadeTransitionBlock, driven by the shared PagerState, so each page changes as the pager
 * scrolls.
 */
package io.drasavia.ui.player.imagepager

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import pagerdata.PagerItems

@Composable
fun PagerScope.AutoPagerItem(page: Int, pagerState: PagerState, screenHeight: Int) {
    val item = PagerItems.items[page]
    Column(
        modifier = Modifier
            .wrapContentSize()
            .graphicsLayer(pagerFadeTransitionBlock(pagerState, page)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The height is 60% of screenHeight, used as dp: 800 gives 480.dp. FillWidth then scales
        // the image to fill the full width.
        Image(
            painter = rememberAsyncImagePainter(model = item.image),
            contentDescription = "Image",
            modifier = Modifier
                .fillMaxWidth()
                .height(screenHeight.times(0.6f).dp),
            contentScale = ContentScale.FillWidth
        )
    }
}
