package io.drasavia.ui.player.video

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.utils.createAdvertisementFilePath
import io.drasavia.utils.database.entity.AdFileSavedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The ad player screen of [ComposeVideoPlayerActivity]: plays the downloaded movie of [adFileSaveData]
 * full screen. The first start counts a play and logs "start"; the end logs "complete" and
 * rewards; a playback error marks the ad as failed and logs "failed". The close button appears
 * after the ad's skip seconds or at the end and returns to the caller. Without the ad or its file
 * the screen closes at once.
 */
@Composable
fun ComposePlayerPage(activity: ComposeVideoPlayerActivity, adFileSaveData: AdFileSavedData?) {
    val context = LocalContext.current
    val adSite = activity.adSite
    // The path is recomputed only when the ad or the site changes.
    val videoFile = remember(adFileSaveData, adSite) {
        if (adFileSaveData != null && adSite != null) {
            context.createAdvertisementFilePath(adSite, adFileSaveData.id, adFileSaveData.fileName)
        } else {
            null
        }
    }
    // Any missing piece ends the screen with the completion result; LaunchedEffect(Unit) sends it
    // once, not on every recomposition.
    if (adFileSaveData == null || adSite == null || videoFile == null || !videoFile.exists()) {
        LaunchedEffect(Unit) { activity.sendCompletionResult() }
        return
    }

    // Not keyed, so it survives recompositions of this page.
    var canClose by remember { mutableStateOf(false) }
    // One player per file, released in the DisposableEffect's onDispose.
    val player = remember(videoFile) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.fromFile(videoFile)))
            prepare()
            playWhenReady = true
        }
    }

    // The system back gesture is swallowed: the ad is left through the close button.
    BackHandler(true) { }

    DisposableEffect(player) {
        val listener = object : Player.Listener {
            // The flags live in the listener, so a repeated READY after buffering, or a second
            // ENDED, is not counted again.
            var started = false
            var ended = false

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY && !started) {
                    started = true
                    CoroutineScope(Dispatchers.IO).launch {
                        // For example, a playCount of 2 becomes 3 on the first READY. The row
                        // object is changed off the main thread.
                        adFileSaveData.playCount += 1
                        adFileSaveData.playSuccess = true
                        adFileSaveData.lastPlayedSite = adSite
                        adFileSaveData.lastPlayedTime = System.currentTimeMillis()
                        DrasaviaApplication.appDataBase.adFileSavedDataDao().updateAdFile(adFileSaveData)
                    }
                    activity.sendAdvertisementLog(adFileSaveData.id, "start", adSite)
                } else if (playbackState == Player.STATE_ENDED && !ended) {
                    ended = true
                    // The end shows the close button even if the skip delay has not passed.
                    canClose = true
                    activity.sendAdvertisementLog(adFileSaveData.id, "complete", adSite)
                    activity.sendRewardedResult()
                }
            }

            // An error leaves the screen at once, without the close button or the reward.
            override fun onPlayerError(error: PlaybackException) {
                CoroutineScope(Dispatchers.IO).launch {
                    adFileSaveData.playSuccess = false
                    DrasaviaApplication.appDataBase.adFileSavedDataDao().updateAdFile(adFileSaveData)
                }
                activity.sendAdvertisementLog(adFileSaveData.id, "failed", adSite)
                activity.sendCompletionResult()
            }
        }
        player.addListener(listener)
        // The listener is removed before release, so no callback reaches a released player.
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }

    // Keyed on skipable, so the timer restarts if the value changes.
    LaunchedEffect(adFileSaveData.skipable) {
        // skipable is in seconds: 5 gives 5000 ms. Zero or a negative value returns at once, so
        // the close button shows at once.
        delay(adFileSaveData.skipable * 1000L)
        canClose = true
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131099708))
    ) {
        AndroidView(
            factory = {
                StyledPlayerView(it).apply {
                    // With no controller the viewer cannot pause or seek the ad.
                    useController = false
                    this.player = player
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        if (canClose) {
            // Closing sends only the completion result; the reward is sent only when playback
            // ends.
            Icon(
                painter = painterResource(R.drawable.round_clear_white_24),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(32.dp)
                    .clickable { activity.sendCompletionResult() },
                tint = Color.White
            )
        }
    }
}
