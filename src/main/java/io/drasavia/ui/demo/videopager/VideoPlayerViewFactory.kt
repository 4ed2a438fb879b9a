/*
 * Builds a StyledPlayerView bound to a shared ExoPlayer and starts that player on the progressive
 * video source. Each call makes a new view from the context given at construction, not the one
 * passed in. It then attaches the player, rewinds it to the start, loads the source, prepares and
 * plays, so the shared player restarts whenever a view is made.
 */
package io.drasavia.ui.demo.videopager

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

internal class VideoPlayerViewFactory(
    private val currentContext: Context,
    private val player: ExoPlayer,
    videoSource: ProgressiveMediaSource,
) : (Context) -> StyledPlayerView {

    private val videoSource: MediaSource = videoSource

    override fun invoke(context: Context): StyledPlayerView {
        return StyledPlayerView(currentContext).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            useController = false
            this.player = this@VideoPlayerViewFactory.player
            this@VideoPlayerViewFactory.player.seekTo(0)
            this@VideoPlayerViewFactory.player.setMediaSource(videoSource)
            this@VideoPlayerViewFactory.player.prepare()
            this@VideoPlayerViewFactory.player.play()
        }
    }

}
