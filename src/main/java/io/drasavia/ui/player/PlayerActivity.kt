/*
 * Full-screen video playback screen. onCreate builds one ExoPlayer, wires the volume, close and
 * replay buttons to it, attaches it to the layout's player view without controls, and starts a
 * progressive stream from videoUrl. The player is kept in a nullable field so the lifecycle
 * callbacks can reach it. onResume sets it to play, and onStop pauses it and releases it when the
 * activity is finishing. onDestroy releases it and clears the field.
 */
package io.drasavia.ui.player

import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.drasavia.databinding.ActivityPlayerBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.ui.base.BaseActivity

class PlayerActivity : BaseActivity() {

    /**
     * Null before onCreate and after onDestroy. Every access uses a safe call, so the lifecycle
     * callbacks do nothing when there is no player.
     */
    private var player: ExoPlayer? = null
    private val videoUrl = "https://www.learningcontainer.com/wp-content/uploads/2020/05/sample-mp4-file.mp4"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The passed url is read but playback always uses videoUrl
        try {
            intent.getStringExtra("intentUrl")
        } catch (ignored: Exception) {

        }

        DefaultTrackSelector(baseContext)
        player = ExoPlayer.Builder(this).build()

        player?.run {
            // Playback starts muted, and the toggle starts unchecked to match. Checking it sets
            // the volume to full (1f), and unchecking sets it back to 0f.
            volume = 0f
            binding.playerVolumeButton.isChecked = false
            binding.playerVolumeButton.setOnCheckedChangeListener { _, isChecked ->
                player?.volume = if (isChecked) 1f else 0f
            }

            binding.playerCloseButton.safeClick {
                finish()
            }

            binding.playerReplayButton.safeClick {
                // Seeking to position 0 restarts the video from the beginning without preparing
                // the source again.
                player?.seekTo(0)
            }

            binding.playerExoplayer?.apply {
                // Inside apply, player is the view's own property, so this binds the ExoPlayer
                // built above to the on-screen view. The safe call skips this when the binding has
                // no such view.
                player = this@run
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }

            val dataSourceFactory = DefaultDataSourceFactory(
                this@PlayerActivity,
                Util.getUserAgent(
                    this@PlayerActivity,
                    packageName
                )
            )
            val videoSource: MediaSource = ProgressiveMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
            this@run.addListener(object : Player.Listener {})
            this@run.run {
                // Hands the source to the player and prepares it. playWhenReady then starts
                // playback once enough has buffered.
                prepare(videoSource)
                playWhenReady = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    override fun onStop() {
        super.onStop()
        player?.playWhenReady = false
        // isFinishing separates a screen that is closing from one only moving to the background,
        // so only a closing screen releases the player's resources here.
        if (isFinishing) {
            player?.release()
        }
    }
}
