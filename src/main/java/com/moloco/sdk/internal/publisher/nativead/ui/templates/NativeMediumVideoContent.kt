/*
 * Draws the video of the medium native ad inside a column using VideoPlayer, configured from the
 * video data's config on a black background. The same video listener is passed along with the
 * modifier and also fills all three VideoCallbacks slots. The optional ViewVisibilityTracker is
 * handed straight through as the player argument.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.vast.render.compose.VideoCallbacks
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.vast.render.compose.VideoPlayer

internal class NativeMediumVideoContent(
    private val state: NativeMediumVideoData,
    private val player: ViewVisibilityTracker?
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The vertical padding is 3.dp * 2, which is 6.dp. weight(1f) takes the column's leftover
        // height, which is why invoke extends ColumnScope.
        VideoPlayer(
            config = state.video.config,
            modifier = org.slf4j.helpers.c.a(
                Modifier
                    .padding(horizontal = NativeMedium.contentPadding, vertical = 3.dp * 2)
                    .weight(1f)
                    .fillMaxWidth(),
                state.video.listener
            ),
            backgroundColor = Color.Black,
            callbacks = VideoCallbacks(
                state.video.listener,
                state.video.listener,
                state.video.listener
            ),
            player = player
        )
    }
}
