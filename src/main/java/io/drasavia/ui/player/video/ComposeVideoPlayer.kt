/*
 * Plays a downloaded video ad full screen with an ExoPlayer that reads a local file, then replaces
 * playback with an end card that offers replay, close and, depending on the ad, a subscribe or
 * link button. VideoPlayerView owns the player and a set of remembered flags. A Player.Listener
 * and a once-per-second polling coroutine write those flags, and the Compose branches read them to
 * decide which view, chip and button to show. Three top-level flags are shared with
 * onAdDisplayFailed and between runs of the composable, and only ON_DESTROY resets them. Lifecycle
 * events pause the player, save its position and resume from it.
 */
package io.drasavia.ui.player.video

import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import adplayer.AdEventListener
import adplayer.AdPlayerViewModel
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.Config
import io.drasavia.library.extensions.isNull
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.compose.GradientButton
import io.drasavia.ui.compose.OnLifecycleEvent
import io.drasavia.utils.context
import io.drasavia.utils.createAdvertisementFilePath
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.utils.openScheme
import jp.drasavia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Set to true when the end card's link button opens a URL scheme. While it is true, onAdStarted
 * and the early onAdWatched are not sent, and onAdFailed receives false as its last argument. It
 * is reset only on ON_DESTROY.
 */
var isSchemeOpened = false
/**
 * Set by onPlayerError. Once true, the end-card effect sends neither onAdWatched nor onAdCompleted
 * until ON_DESTROY clears it.
 */
var hasPlayerError = false
/**
 * Ensures onAdDisplayFailed runs at most once per ad, whether from an error or from an ended
 * stream with no duration. It also stops the end card from sending onAdWatched for short ads after
 * a failure.
 */
var isAdFailureReported = false

/**
 * Play video ad
 * @param adEntry data of ad entity
 * @param adSite name of site ad
 * @param drasaviaAdListener listener of ad events
 * @param windowWidthSizeClass is current size class
 * @param viewModel use to handle mute player
 */
@Composable
fun VideoPlayerView(
    adEntry: AdFileSavedData?,
    adSite: String?,
    drasaviaAdListener: AdEventListener,
    windowWidthSizeClass: Int,
    initScreen: Boolean = true,
    viewModel: AdPlayerViewModel? = viewModel<AdPlayerViewModel>()
) {

    val context = LocalContext.current
    // Playback position in ms, written on ON_PAUSE and used on ON_RESUME to seek back. It starts
    // at 0, so a resume before any pause seeks to 0 - 1.
    var trackStateValue by remember {
        mutableStateOf(0L)
    }
    // Local path of the downloaded video, built from the site, the ad id and the file name. It is
    // null whenever adSite is null, which sends control to the onAdClose branch below.
    var adImagePath: File? = adSite?.let { createAdvertisementFilePath(context, it, adEntry?.id, adEntry?.fileName) }
    trace("#### VideoPlayerView ; ${adEntry?.id} - $isSchemeOpened", adEntry?.id)
    // The ad entry, the video path and the site must all be present. Otherwise nothing is drawn
    // and the listener is told to close straight away.
    if (!adEntry.isNull() && !adImagePath.isNull() && !adSite.isNull()) {
        // The empty handler consumes back presses while the ad is shown, so the close button is
        // the only way out through the UI.
        BackHandler(enabled = true) { }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = android.R.color.transparent))
        ) {
            val coroutineScope = rememberCoroutineScope()
            // viewModel must be non-null here. The mute button and the volume logic below read its
            // muted and muteToggle states.
            val isMute by viewModel!!.muteState()
            // Becomes true when the replay button is pressed and false again on skip. While it is
            // true, the database update, onAdStarted, onAdWatched, onAdCompleted and failure
            // reporting are all skipped, so a replay is not counted twice.
            var isReplay by remember {
                mutableStateOf(false)
            }
            // The player survives recomposition through remember. It is released only on
            // ON_DESTROY, and the Player.Listener is attached to this instance.
            val player = remember {
                ExoPlayer.Builder(context)
                    .build()
            }
            // The data source, media item and media source are rebuilt on every recomposition.
            // They take effect only when the AndroidView factory below runs and hands videoSource
            // to the player.
            val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "VideoPlayer"))
            val mediaItem = MediaItem.fromUri(Uri.parse(adImagePath?.absolutePath))
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            var isPlaying by remember {
                mutableStateOf(false)
            }
            // Turns on the end card, the replay button, the close button and the call-to-action.
            // It is set on STATE_ENDED, on a player error and on skip, and cleared by replay.
            val requestEndCard = remember {
                mutableStateOf(false)
            }
            val requestCloseButton = remember {
                mutableStateOf(false)
            }
            // When this is true and initPlay is false, the player view leaves the composition so
            // the end card image can take the space. It is set only when the ad has a non-empty
            // end card URL.
            val requestEndCardForHidden = remember {
                mutableStateOf(false)
            }
            val isClickSkip = remember {
                mutableStateOf(false)
            }
            // Seconds left before skipping is allowed. -1 means the countdown has not started yet,
            // or was reset by replay, and the countdown chip is hidden at -1.
            var currentValue by remember {
                mutableStateOf(-1L)
            }
            val requestSkipButton = remember {
                mutableStateOf(false)
            }
            // Playback position in ms that feeds the progress bar. It is updated once per poll and
            // pinned to the duration on end or skip.
            val progress = remember {
                mutableStateOf(0L)
            }
            // Once cleared by the countdown reaching zero or by the close button appearing, the
            // countdown chip stays hidden.
            var countdownVisible by remember {
                mutableStateOf(true)
            }

            trace("#### VideoPlayerView isReplay ; $isReplay")

            // Player Listener
            DisposableEffect(player) {
            val listener = object : Player.Listener {
                override fun onIsPlayingChanged(playing: Boolean) {
                    super.onIsPlayingChanged(playing)
                    // Writing isPlaying recomposes the tracking block below. When it turns true a
                    // new polling effect starts; when it turns false the running effect leaves the
                    // composition and is cancelled.
                    isPlaying = playing
                }

                // On any playback error: mark the shared error flag, show the end card, and report
                // the failure once, unless this is a replay.
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    hasPlayerError = true
                    if (adSite != null) {
                        requestEndCard.value = true
                        if (!isReplay && !isAdFailureReported) {
                            isAdFailureReported = true
                            onAdDisplayFailed(drasaviaAdListener, adEntry!!, adSite)
                        }
                    }
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        // At STATE_ENDED with a known duration, pin the progress bar to the full
                        // length and show the end card. With no usable duration the end is treated
                        // as a display failure and reported once, as in onPlayerError.
                        Player.STATE_ENDED -> {
                            // ExoPlayer returns C.TIME_UNSET, a negative value, when the duration
                            // is unknown. Such a case fails this test and takes the failure path.
                            if (player.duration > 0F) {
                                progress.value = player.duration
                                requestEndCard.value = true
                            } else {
                                if (adSite != null) {
                                    requestEndCard.value = true
                                    if (!isReplay && !isAdFailureReported) {
                                        isAdFailureReported = true
                                        onAdDisplayFailed(drasaviaAdListener, adEntry!!, adSite)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The listener is tied to this player instance and removed in onDispose, so a disposed
            // effect leaves no listener behind.
            player.addListener(listener)
            onDispose { player.removeListener(listener) }
            }

            // Tracking progress of player
            if (isPlaying) {
                // Keyed on Unit but placed inside if (isPlaying), so it runs again each time
                // playback starts, for example after a resume.
                LaunchedEffect(Unit) {
                    // A detached IO scope marks the ad as played and stores it. The write is not
                    // cancelled when the effect leaves the composition.
                    CoroutineScope(Dispatchers.IO).launch {
                        if (!isReplay) {
                            adEntry?.playSuccess = true
                            DrasaviaApplication.appDataBase.adFileSavedDataDao().updateAdFile(adEntry!!)
                        }
                    }
                    // Start events go out only on a first play that is not a return to the
                    // foreground and not a return from an opened scheme.
                    if (player.isPlaying && !isReplay && !DrasaviaApplication.isReturnedToForeground && !isSchemeOpened) {
                        // The length is measured as rounded (seconds mod 60). For example, 15000
                        // ms gives 15, which is more than 10, so onAdWatched is sent now. 70000 ms
                        // gives 10, so onAdWatched waits for the end card instead.
                        if ((player.duration / 1000.0 % 60).roundToInt() > 10) {
                            drasaviaAdListener.onAdWatched()
                        }
                        drasaviaAdListener.onAdStarted(adEntry?.id!!)
                    }
                    // Polls once per second for as long as the player reports playing, then ends.
                    // A later play restarts the loop through the effect above.
                    while (player.isPlaying) {
                        // Skip delay = min(skipable, rounded length seconds). For example,
                        // skipable 5 with a 30000 ms video gives 5, and skipable 40 with the same
                        // video gives 30.
                        val skipAble = if (adEntry?.skipable!! > (player.duration / 1000.0 % 60).roundToInt())
                            (player.duration / 1000.0 % 60).roundToInt()
                        else
                            adEntry.skipable
                        // Countdown finished: hide it and show the skip button
                        if (currentValue <= 0L && currentValue != -1L) {
                            // A skip delay of 0 never shows the skip button from this path; that
                            // case is handled by the skipable == 0 condition on the skip chip.
                            if (skipAble > 0) {
                                // runBlocking here only runs the state write synchronously on the
                                // current thread.
                                runBlocking {
                                    countdownVisible = false
                                }
                                requestSkipButton.value = true
                            }
                        } else {
                            // Remaining = skip delay - rounded position seconds. For example, a
                            // delay of 5 at 3200 ms gives 2. The first poll starts here because
                            // currentValue is -1, and recomputing stops once the value reaches 0
                            // or below.
                            currentValue = skipAble.toLong() - (player.currentPosition / 1000.0 % 60).roundToInt()
                        }
                        progress.value = player.currentPosition
                        delay(1.toDuration(DurationUnit.SECONDS))
                    }
                }
            }

            // True on the first composition and again after replay. It keeps the player view in
            // the composition even while requestEndCardForHidden is still true, and the factory
            // clears it.
            val initPlay = remember {
                mutableStateOf(true)
            }
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
            ) {
                // The AndroidView factory runs each time this view enters the composition. It
                // seeks to 0, sets the media source, prepares and plays, so removing and re-adding
                // the view restarts the video from the start.
                if (initPlay.value || !requestEndCardForHidden.value) {
                    // Player View
                    AndroidView(
                        factory = {
                            initPlay.value = false
                            val view = StyledPlayerView(context)
                            view.resizeMode = when (Config.isPhone) {
                                // On phones the video fills the width; on other devices it is
                                // fitted inside the frame.
                                true -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                                false -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                            }
                            view.useController = false
                            view.player = player
                            player.seekTo(0L)
                            player.setMediaSource(videoSource)
                            player.prepare()
                            player.play()
                            view
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(bottom = 8.dp)
                    )
                    DisposableEffect(Unit) {
                        onDispose { }
                    }
                }
            }

            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
            ) {
                val gradientColors = listOf(
                    Color(R.color.gradient_start.toColorFromRes),
                    Color(R.color.gradient_end.toColorFromRes)
                )
                // Both stops use the same gray, giving a flat brush for the subscribed state of
                // the button.
                val grayColors = listOf(
                    Color(R.color.gray060_only.toColorFromRes),
                    Color(R.color.gray060_only.toColorFromRes)
                )
                // True until the subscribe request's callback runs. It controls the button's text,
                // brush, icon and text color.
                var isGradientActiveButton by remember {
                    mutableStateOf(true)
                }

                // End card
                if (requestEndCard.value) {
                    // Runs each time the end card appears. Completion is reported only for a
                    // non-replay play without a player error. onAdWatched is sent here only for
                    // ads whose rounded length is 10 or less, the case the start path skipped.
                    LaunchedEffect(Unit) {
                        if (!isReplay && !hasPlayerError) {
                            if ((player.duration / 1000.0 % 60).roundToInt() <= 10 && !isAdFailureReported) {
                                drasaviaAdListener.onAdWatched()
                            }
                            drasaviaAdListener.onAdCompleted(adEntry?.id!!)
                        }
                        // An ad with an end card image hides the player view so the image can take
                        // the space.
                        if (adEntry?.endCardUrl?.isNotEmpty()!!) {
                            requestEndCardForHidden.value = true
                        }
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // adSite was already checked to be non-null at the top of the composable.
                        val endCardFile = createAdvertisementFilePath(context, adSite!!, adEntry?.id, adEntry?.endCardName)
                        if (adEntry?.endCardUrl?.isNotEmpty()!!) {
                            Column(modifier = Modifier.fillMaxSize()) {
                                Spacer(modifier = Modifier.weight(1f))
                                var endCardHeight = adEntry?.endCardheight
                                var endCardWidth = adEntry?.endCardwidth
                                // True only on non-phone devices when the end card is taller than
                                // it is wide.
                                val isVerticalEndCard = if (!Config.isPhone) {
                                    adEntry?.endCardheight!! > adEntry.endCardwidth
                                } else {
                                    false
                                }
                                // Scale the end card to the shorter side of the screen
                                runCatching {
                                    // A zero width would divide by zero below, so it throws
                                    // instead. onFailure then only prints the stack trace and no
                                    // image is drawn.
                                    if (adEntry?.endCardwidth!! == 0) {
                                        throw Exception("no EndCard")
                                    }
                                    // The target width is the shorter side of the screen in
                                    // pixels, so the card fits in either orientation.
                                    endCardWidth = if (DrasaviaApplication.applicationContext()!!.resources.displayMetrics.heightPixels >
                                        DrasaviaApplication.applicationContext()!!.resources.displayMetrics.widthPixels
                                    ) {
                                        DrasaviaApplication.applicationContext()!!.resources.displayMetrics.widthPixels
                                    } else {
                                        DrasaviaApplication.applicationContext()!!.resources.displayMetrics.heightPixels
                                    }
                                    // Keeps the card's aspect ratio in integer arithmetic. For
                                    // example, a 600x400 card on a 1080x2340 screen gives a width
                                    // of 1080 and a height of 1080*400/600 = 720.
                                    endCardHeight = endCardWidth!! * adEntry?.endCardheight!! / adEntry.endCardwidth
                                }.fold(
                                    onSuccess = {
                                        if (endCardFile != null) {
                                            // On phones the image fills the width with aspect
                                            // ratio width/height, for example 1080/720 = 1.5, or a
                                            // square when isVerticalEndCard is true. Other devices
                                            // fill the box and fit the image inside it.
                                            if (Config.isPhone) {
                                                Image(
                                                    painter = rememberAsyncImagePainter(
                                                        endCardFile,
                                                        ImageLoader.Builder(context).apply { b() }.build()
                                                    ),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .aspectRatio(
                                                            if (isVerticalEndCard) 1f
                                                            else endCardWidth!!.toFloat() / endCardHeight?.toFloat()!!
                                                        ),
                                                    contentScale = if (Config.isPhone) ContentScale.Fit else ContentScale.FillHeight
                                                )
                                            } else {
                                                Image(
                                                    painter = rememberAsyncImagePainter(
                                                        endCardFile,
                                                        ImageLoader.Builder(context).apply { b() }.build()
                                                    ),
                                                    contentDescription = null,
                                                    modifier = Modifier.fillMaxSize(),
                                                    contentScale = ContentScale.Fit
                                                )
                                            }
                                        }
                                    },
                                    onFailure = {
                                        it.printStackTrace()
                                    }
                                )
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                ) {
                    // Button icon volume ( on - off )
                    if (adEntry?.muteable != false) {
                        // The mute button is shown unless muteable is explicitly false; a null
                        // value counts as muteable.
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape)
                                .background(colorResource(R.color.black_a40)),
                            contentAlignment = Alignment.Center
                        ) {
                            // A click only flips muteToggle. The volume is applied by the block in
                            // the icon content, which runs each time this content recomposes and
                            // reads viewModel.muted.
                            IconButton(
                                onClick = { viewModel.muteToggle.value = !isMute },
                                modifier = Modifier
                                    .size(24.dp)
                            ) {
                                changeIcon(viewModel)
                                // While the device itself is not muted, the player volume is 0
                                // when muted and otherwise the device volume value as a float.
                                if (!player.isDeviceMuted) {
                                    val deviceVolume = player.deviceVolume
                                    if (viewModel.muted.value) {
                                        player.volume = 0f
                                    } else {
                                        player.volume = deviceVolume.toFloat()
                                    }
                                }
                            }
                        }
                    } else {
                        // Ads that cannot be muted always play silent.
                        player.volume = 0f
                    }
                    Spacer(modifier = Modifier.width(16.dp))

                    // Button replay
                    if (requestEndCard.value) {
                        // Replay returns to the start and clears the end card, skip and countdown
                        // state. initPlay brings the player view back if it was hidden, and its
                        // factory then seeks to 0 and plays again.
                        IconPlayerButton(painterResource(R.drawable.ico_replay_ad)) {
                            player.seekTo(0L)
                            player.play()
                            requestEndCard.value = false
                            requestSkipButton.value = false
                            currentValue = -1L
                            isReplay = true
                            requestEndCardForHidden.value = false
                            initPlay.value = true
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))

                    // Countdown until the ad can be skipped
                    if (adEntry?.skipable!! > 0 && currentValue > -1L && countdownVisible) {
                        // The countdown chip has no action and no fade-in delay. It shows while
                        // skipable is positive, the countdown has started and it has not been
                        // hidden.
                        TextChips(
                            stringResource(id = R.string.left_seconds, currentValue),
                            skipClick = {}
                        )
                    }

                    // Button Skip
                    if (requestSkipButton.value || isReplay && !requestEndCard.value || adEntry.skipable == 0 && !requestEndCard.value) {
                        // && binds tighter than ||. The chip shows once the countdown ends, during
                        // a replay while the end card is hidden, or for skipable 0 while the end
                        // card is hidden.
                        Spacer(modifier = Modifier.width(8.dp))
                        // The skip chip fades in after 1000 ms. A click jumps to the end, pauses
                        // and shows the end card. Because it also clears isReplay, the end-card
                        // effect reports completion even when skipping during a replay.
                        TextChips(stringResource(id = R.string.ad_skip), 1000L) {
                            isClickSkip.value = true
                            requestSkipButton.value = false
                            requestEndCard.value = true
                            isReplay = false
                            progress.value = player.duration
                            player.seekTo(player.duration)
                            player.pause()
                        }
                    }

                    // Button close
                    if (requestEndCard.value || requestCloseButton.value) {
                        // Showing the close button also hides the skip button and the countdown,
                        // so only one exit control is visible.
                        runBlocking {
                            requestSkipButton.value = false
                            countdownVisible = false
                        }
                        IconPlayerButton(painterResource(R.drawable.ico_player_close)) {
                            // This is the only user exit while the ad is shown, because back
                            // presses are consumed above.
                            drasaviaAdListener.onAdClose()
                        }
                    }
                }

                // Chooses the call-to-action. A subscribe button appears when contentId is
                // non-zero and contentType is present; otherwise a link button appears when
                // urlScheme contains one of the three path markers checked below.
                if (requestEndCard.value) {
                    if (adEntry?.contentId != 0 && !adEntry?.contentType.isNullOrBlank()) {
                        // Subscribe button
                        Column(modifier = Modifier.fillMaxSize()) {
                            Spacer(modifier = Modifier.weight(1f))
                            val buttonText = stringResource(
                                if (isGradientActiveButton) R.string.subscribe_to_read_later
                                else R.string.subscribed_to_read_later
                            )
                            val brush = Brush.horizontalGradient(
                                if (isGradientActiveButton) gradientColors else grayColors
                            )
                            val icon = if (isGradientActiveButton) painterResource(R.drawable.ico_subscrib) else null
                            GradientButton(
                                buttonText,
                                Color(
                                    if (isGradientActiveButton) R.color.white.toColorFromRes
                                    else R.color.gray040.toColorFromRes
                                ),
                                brush,
                                icon = icon
                            ) {
                                // The lambda passed to send clears isGradientActiveButton, which
                                // switches the button to its gray subscribed look.
                                Api.service.postSubscribed(adEntry?.contentType!!, adEntry.contentId).send({
                                    isGradientActiveButton = false
                                })
                            }
                            Spacer(modifier = Modifier.height(30.dp))
                        }
                    } else if (adEntry?.urlScheme?.contains("/outbrowser/")!! ||
                        adEntry.urlScheme.contains("/offerwall") ||
                        adEntry.urlScheme.contains("/document/")
                    ) {
                        // Link button
                        Column(modifier = Modifier.fillMaxSize()) {
                            Spacer(modifier = Modifier.weight(1f))
                            val brush = Brush.horizontalGradient(gradientColors)
                            GradientButton(
                                adEntry.label,
                                Color(
                                    if (isGradientActiveButton) R.color.white.toColorFromRes
                                    else R.color.gray040.toColorFromRes
                                ),
                                brush,
                                icon = null
                            ) {
                                // The flag is set before leaving the app. After returning, start
                                // events are skipped and any failure is reported with false as its
                                // last argument.
                                isSchemeOpened = true
                                context.openScheme(adEntry.urlScheme)
                            }
                            Spacer(modifier = Modifier.height(30.dp))
                        }
                    }
                }
            }

            // Track progress on video ad player
            if (player.duration > 0L) {
                // The bar is drawn only for a positive duration, which keeps ProgressDuration from
                // dividing by zero or by the negative unknown-duration value.
                ScopedView {
                    ProgressDuration(
                        progress.value.toFloat(),
                        player.duration.toFloat()
                    )
                }
            }

            OnLifecycleEvent { event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        Log.d(
                            "LifecycleEventSample",
                            "On Resume ${DrasaviaApplication.isReturnedToForeground}, $trackStateValue , ${player.duration}"
                        )
                        Log.d("LifecycleEventSample", "${player.contentPosition} : ${player.contentDuration}")
                        if (DrasaviaApplication.isReturnedToForeground) {
                            // Both branches do the same thing: seek to the saved position minus 1
                            // ms and play.
                            player.seekTo(trackStateValue - 1L)
                            player.play()
                        } else {
                            player.seekTo(trackStateValue - 1L)
                            player.play()
                        }
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        player.pause()
                        // Clamps the saved position to the duration, so a resume never seeks
                        // beyond the end.
                        trackStateValue = if (player.currentPosition > player.duration) {
                            player.duration
                        } else {
                            player.currentPosition
                        }
                        Log.d("LifecycleEventSample", "On Pause $trackStateValue , ${player.duration}")
                    }

                    Lifecycle.Event.ON_STOP -> {
                        Log.d("LifecycleEventSample", "ON_STOP")
                    }

                    // Resets the shared flags so the next ad starts clean, then releases the
                    // player for good.
                    Lifecycle.Event.ON_DESTROY -> {
                        Log.d("LifecycleEventSample", "ON_DESTROY")
                        isSchemeOpened = false
                        isAdFailureReported = false
                        hasPlayerError = false
                        player.release()
                    }

                    else -> {}
                }
            }
        }
    } else {
        // With no usable ad data, the ad closes at once without any playback.
        drasaviaAdListener.onAdClose()
    }
}

/**
 * A 40 dp translucent dark circle around a 24 dp icon button. It is used for the replay and close
 * controls.
 */
@Composable
fun IconPlayerButton(
    iconPainter: Painter, onActionClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(colorResource(R.color.black_a40)),
        contentAlignment = Alignment.Center
    ) {
        IconButton(
            onClick = { onActionClick() },
            modifier = Modifier
                .size(24.dp)
        ) {
            Image(painter = iconPainter, contentDescription = null)
        }
    }
}

/**
 * Shows the volume-off icon while viewModel.muted is true and the volume-on icon otherwise.
 */
@Composable
fun changeIcon(viewModel: AdPlayerViewModel) {
    Image(
        painter = painterResource(
            if (viewModel.muted.value) {
                R.drawable.ico_volume_off
            } else {
                R.drawable.ico_volume_on
            }
        ),
        contentDescription = null
    )
}

/**
 * Fills progress/duration of the bar along the bottom of the enclosing box. For example, 15000 of
 * 30000 ms gives half. The caller shows it only when the duration is positive.
 */
@Composable
fun BoxScope.ProgressDuration(progress: Float = 0f, duration: Float = 0f) {
    LinearProgressIndicator(
        progress = progress / duration,
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .align(Alignment.BottomCenter)
            .semantics(mergeDescendants = true) {},
        color = colorResource(R.color.primary),
        backgroundColor = colorResource(R.color.white)
    )
}

/**
 * Just invokes content. Inside the caller's lambda, the BoxScope receiver of the surrounding Box
 * stays in scope, which ProgressDuration needs for its alignment.
 */
@Composable
fun ScopedView(
    content: @Composable () -> Unit
) {
    content()
}

/**
 * An outlined chip with white text on a translucent dark background. It fades in after delayMills
 * and runs skipClick on click, or nothing when skipClick is null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextChips(chipText: String, delayMills: Long = 0L, skipClick: (() -> Unit)? = null) {

    val countDown = remember {
        mutableStateOf(100)
    }
    // Count down
    LaunchedEffect(Unit) {
        delay(1000L)
        while (countDown.value > 0) {
            countDown.value = countDown.value - 1
            delay(1000L)
        }
    }
    // Skip action button
    Box(
        modifier = Modifier
            .wrapContentSize()
            .delayAppearance(delayMills)
    ) {
        Chip(
            onClick = { skipClick?.invoke() },
            modifier = Modifier
                .wrapContentWidth()
                .height(44.dp),
            border = ChipDefaults.outlinedBorder,
            colors = ChipDefaults.outlinedChipColors(
                backgroundColor = colorResource(id = R.color.black_a40),
                contentColor = colorResource(R.color.white)
            )
        ) {
            Text(
                text = chipText,
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 10.dp)
            )
        }
    }
}

/**
 * Keeps the content invisible until [delayMillis] has passed
 */
fun Modifier.delayAppearance(delayMillis: Long): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "delayAppearance"
        value = delayMillis
    }
) {
    // Because this is composed, each element that uses the modifier gets its own visible state.
    var visible by remember {
        mutableStateOf(false)
    }
    // Shows the content once delayMillis has passed. With the default of 0 it becomes visible as
    // soon as the effect first runs.
    LaunchedEffect(Unit) {
        delay(delayMillis)
        visible = true
    }
    // Only the alpha changes, so the content keeps its layout space while it is invisible.
    alpha(if (visible) 1f else 0f)
}

/**
 * Marks the ad as not played and reports the failure
 */
fun onAdDisplayFailed(
    drasaviaAdListener: AdEventListener,
    adEntry: AdFileSavedData,
    adSite: String
) {
    // The ad is marked as not played in a detached IO scope. The listener call below does not wait
    // for this write.
    CoroutineScope(Dispatchers.IO).launch {
        adEntry.playSuccess = false
        DrasaviaApplication.appDataBase.adFileSavedDataDao().updateAdFile(
            adEntry
        )
    }

    // The last argument is true unless a URL scheme was opened from the end card.
    drasaviaAdListener.onAdFailed(
        adEntry.id, adSite, !isSchemeOpened
    )
}
