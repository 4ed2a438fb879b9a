/*
 * Dims the whole screen with black at 70% alpha and places a white sheet along the bottom. The
 * sheet fills the width and 92% of the height, has 20 dp rounded top corners, and draws
 * ComicPreviewSingletons.sheetContent inside it.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object ComicPreviewLambda5 {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .background(androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.7f)),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // The size modifiers come before clip, so the clip follows the sheet's final bounds.
            // On an 800 dp tall screen the sheet is 736 dp high, which leaves a 64 dp dimmed strip
            // at the top.
            Surface(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.92f)
                    .align(androidx.compose.ui.Alignment.BottomCenter)
                    .clip(
                        androidx.compose.foundation.shape.RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp
                        )
                    ),
                color = androidx.compose.ui.graphics.Color.White,
                content = ComicPreviewSingletons.sheetContent
            )
        }
    }
}
