/*
 * Mirrors ExoPlayer events into Compose state for the ad video player. Playing changes are copied
 * to isPlayingState as they happen. A player error, or an end with no positive duration, sets
 * adFinishedState. On first showing it also reports the failure once through onAdDisplayFailed,
 * guarded by the shared isAdFinished flag. A normal end stores the player's duration before
 * setting adFinishedState.
 */
package io.drasavia.ui.player.video

import androidx.compose.runtime.MutableState

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

import io.drasavia.utils.database.entity.AdFileSavedData

class AdPlaybackListener(
    private val adUrl: String?,
    private val adFinishedState: MutableState<Boolean>,
    private val adLoader: AdLoadCallback,
    private val savedAdData: AdFileSavedData?,
    private val adShownState: MutableState<Boolean>,
    private val isPlayingState: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val durationState: MutableState<Long?>
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        isPlayingState.value = isPlaying
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        isAdLoading = true
        if (adUrl != null) {
            adFinishedState.value = true
            // Setting isAdFinished before the call means a later error or end event cannot report
            // the same ad twice. A replay never reports.
            if (!isReplay(adShownState) && !isAdFinished) {
                isAdFinished = true
                onAdDisplayFailed(adLoader, savedAdData!!, adUrl)
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                // Only STATE_ENDED is handled. A duration of zero or below, such as ExoPlayer's
                // negative unset value, takes the same path as onPlayerError.
                if (player.duration > 0f) {
                    // Mark the video as finished
                    durationState.value = player.duration
                    adFinishedState.value = true
                } else {
                    // With no ad URL nothing is marked, as in onPlayerError.
                    if (adUrl != null) {
                        adFinishedState.value = true
                        if (!isReplay(adShownState) && !isAdFinished) {
                            isAdFinished = true
                            onAdDisplayFailed(adLoader, savedAdData!!, adUrl)
                        }
                    }
                }
            }
        }
    }
}
