/*
 * Plays an HLS stream into a SurfaceView through an ExoPlayer instance. The constructor builds the
 * data source factories, and init builds the player, attaches the surface and the context as
 * listener, seeks to the saved position and prepares the source. start, pause and
 * togglePlayWhenReady flip playWhenReady. reset saves the content position before releasing, so a
 * later init resumes from there. player is lateinit, so init must run before any other method.
 */
package jp.drasavia.ui.voicecomic

import android.content.Context
import android.net.Uri
import android.view.SurfaceView

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class VoiceComicPlayer(context: Context) {
    lateinit var player: SimpleExoPlayer
    /**
     * Filled by reset and applied by the next init's seekTo; it starts at 0, so the first init
     * plays from the beginning.
     */
    private var contentPosition: Long = 0

    // Prepare the MediaSource.
    private val manifestDataSourceFactory: DataSource.Factory
    /**
     * Used by buildMediaSource to load playlists and segments, with a bandwidth meter attached to
     * measure the transfer.
     */
    private val mediaDataSourceFactory: DataSource.Factory

    init {
        manifestDataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "jp.drasavia"))
        mediaDataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "jp.drasavia"), DefaultBandwidthMeter.Builder(context).build())

    }

    fun init(context: Context, contentUrl: String, surfaceView: SurfaceView) {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)

        // Each init builds a new player with its own bandwidth meter and adaptive track selector,
        // so the HLS variant can follow the measured bandwidth.
        player = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()
        player.setVideoSurfaceView(surfaceView)
        // The context must implement Player.Listener (which also carries the video size). Otherwise
        // this cast throws ClassCastException.
        player.addListener(context as Player.Listener)

        val contentUri = Uri.parse(contentUrl)
        val mediaSource = buildMediaSource(contentUri)
        // The seek comes before prepare, and both false flags tell prepare to keep that position
        // and state, so playback resumes where reset left off.
        player.seekTo(contentPosition)
        player.prepare(mediaSource, false, false)
    }

    fun isEnd() = player.playbackState == Player.STATE_ENDED

    fun start(){
        player.playWhenReady = true
    }

    fun pause(){
        player.playWhenReady = false
    }

    /**
     * Saving contentPosition before release is what lets the following init continue at the same
     * point.
     */
    fun reset(){
        if(player != null) {
            //処理無責任すぎるから直す //ログ取るべき
            contentPosition = player.contentPosition
            player.release()
        }

    }

    fun seekTo(position: Long){
        player.seekTo(position)
    }

    fun release(){
        if(player != null)
            player.release()
    }

    fun getPlaybackState(): Int {
        return player.playbackState
    }

    /**
     * The callback gets the value before the flip: if playing (true), it sees true and playback
     * then pauses.
     */
    fun togglePlayWhenReady(toggle: (Boolean) -> Unit) {
        with(player) {
            var isPlayWhenReady = playWhenReady
            toggle(isPlayWhenReady)
            playWhenReady = !isPlayWhenReady
        }
    }

    fun getDuration(): Long {
        return player.duration
    }

    fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    fun getBufferedPercentage(): Int {
        // bufferedPercentage is ExoPlayer's 0 to 100 estimate of how far buffering has got
        // relative to the duration.
        return player.bufferedPercentage
    }

    /**
     * The uri must point to an HLS playlist, because only an HLS source is built.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return HlsMediaSource.Factory(mediaDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    }


}
