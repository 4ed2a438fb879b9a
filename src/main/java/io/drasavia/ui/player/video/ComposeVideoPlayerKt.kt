/*
 * Plays a locally saved video ad full-screen in Compose, then shows its end card and
 * call-to-action. VideoPlayerView resolves the ad file and builds one ExoPlayer. It hands shared
 * MutableState flags to a ListenerEvent and polls the player every 100 ms to drive the skip
 * countdown and progress bar. The skip, replay, close and link buttons change the same flags, and
 * recomposition switches between the playing layout and the completed layout. onAdDisplayFailed
 * reports a failed display, restarts the ad download and, for the daily-bonus site, acknowledges
 * an inbox item before closing.
 */
package io.drasavia.ui.player.video

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.ImageLoader
import coil3.compose.rememberAsyncImagePainter
import coil3.request.crossfade
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.Config
import io.drasavia.library.extensions.isNull
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.GradientTextButton
import io.drasavia.ui.compose.OnLifecycleEvent
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.player.download.AdDownloadLauncher
import io.drasavia.utils.context
import io.drasavia.utils.createAdvertisementFilePath
import io.drasavia.utils.database.entity.AdFileSavedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Top-level mutable flags with no synchronization; in this file isAdShowing is read by the trace
 * call in VideoPlayerView and as a gate in onAdDisplayFailed.
 */
var isAdShowing = false
var isAdLoading = false
var isAdFinished = false

/**
 * Full-width, 48 dp button whose visible background is the gradient painted by an inner Box rather
 * than the Button's own color, with an icon and label centered in a row.
 */
@Composable
fun CustomGradientButtonWithIcon(
    text: String,
    textColor: Color,
    gradient: Brush,
    textStyle: TextStyle,
    iconPainter: Painter,
    iconSize: Dp,
    iconTint: Color,
    spacing: Dp,
    horizontalPadding: Int,
    onClick: () -> Unit
) {
    // The same shape is passed to the Button, which clips its content to it, so the gradient Box
    // also gets the rounded 8 dp corners.
    val shape = RoundedCornerShape(8.dp)
    // Zero contentPadding lets the gradient Box reach the button's edges, and a null elevation
    // removes the shadow.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .height(48.dp)
            .padding(horizontal = 20.dp),
        elevation = null,
        shape = shape,
        contentPadding = PaddingValues(),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(gradient),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = iconPainter,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = iconTint
                    )
                    // The spacing argument sets the gap between icon and label, for example 4 dp
                    // in the view-content button below.
                    Spacer(modifier = Modifier.width(spacing))
                    Text(
                        text = text,
                        color = textColor,
                        style = textStyle
                    )
                }
            }
        }
    )
}

/**
 * Round 40 dp disc in the dark overlay color holding a 24 dp clickable image; used for the replay
 * and close controls.
 */
@Composable
fun IconPlayerButton(
    iconPainter: Painter,
    onActionClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(colorResource(R.color.ceo_blackOverlay)),
        contentAlignment = Alignment.Center
    ) {
        IconButton(
            modifier = Modifier.size(24.dp),
            onClick = onActionClick,
        ) {
            // contentDescription is null, so accessibility services get no label for these
            // buttons.
            Image(painter = iconPainter,
                modifier = Modifier.size(24.dp),
                contentDescription = null,)
        }
    }
}

/**
 * Declared on BoxScope so the bar can align itself to the bottom edge of the enclosing Box.
 */
@Composable
fun BoxScope.ProgressDuration(
    currentPosition: Float,
    duration: Float
) {
    // Progress is the fraction of the ad played, for example 15000 ms of 30000 ms gives 0.5. A
    // zero duration would divide to NaN or infinity, so the caller composes this only when the
    // duration is above zero.
    LinearProgressIndicator(
        progress = currentPosition.div(duration),
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .align(Alignment.BottomCenter)
            .semantics(mergeDescendants = true) {},
        color = colorResource(R.color.ceo_unit_active),
        backgroundColor = colorResource(id = R.color.ceo_white)
    )
}

/**
 * Invokes content inline with no layout of its own, so the caller's BoxScope stays the receiver
 * for ProgressDuration.
 */
@Composable
fun ScopedView(content: @Composable () -> Unit) {
    content()
}

// Keeps the element invisible until the given delay has passed.
fun Modifier.delayAppearance(delayMillis: Long): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "delayAppearance"
        properties["delayMillis"] = delayMillis
    }
) {
    // Remembered per composed element, so the delay runs once each time the element enters
    // composition and is not restarted by recomposition.
    var isVisible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(delayMillis)
        isVisible = true
    }
    // Alpha only changes drawing: the element keeps its size and still receives clicks while
    // invisible.
    alpha(if (isVisible) 1f else 0f)
}

/**
 * Outlined chip in overlay colors that fades in duration milliseconds after it enters composition;
 * the default of 0 shows it from the next frame.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextChips(
    chipText: String,
    duration: Long = 0L,
    onActionClick: () -> Unit
) {
    var countdownTime = remember {
        mutableStateOf(100)
    }

    // Steps the counter from 100 to 0 at one step per 16 ms delay, so it runs for at least about
    // 1.6 seconds before the loop ends.
    LaunchedEffect(Unit) {
        while (countdownTime.value > 0) {
            delay(16)
            countdownTime.value -= 1
        }
    }

    Box(
        modifier = Modifier
            .wrapContentSize()
            .delayAppearance(duration)
    ) {
        Chip(
            onClick = onActionClick,
            modifier = Modifier
                .wrapContentWidth()
                .height(44.dp),
            border = ChipDefaults.outlinedBorder,
            colors = ChipDefaults.outlinedChipColors(
                backgroundColor = colorResource(R.color.ceo_blackOverlay),
                contentColor = colorResource(R.color.ceo_white)
            ),
            content = {
                Text(
                    text = chipText,
                )
            }
        )
    }
}

/**
 * Shows one ad. Before drawing it requires data, the resolved file and adSite, and the listener
 * must be a ComposeVideoPlayerActivity for the close paths to work. The view model supplies the
 * mute state, so that state is scoped to the ViewModel owner and not to this composable.
 */
@Composable
fun VideoPlayerView(
    data: AdFileSavedData?,
    adSite: String?,
    drasaviaAdListener: AdLoadCallback,
    position: Int,
    isAdView: Boolean = true,
    videoModel: VideoMuteState = viewModel()
) {
    val context = LocalContext.current
    // position restored when the screen comes back to the foreground
    val playbackPosition = remember { mutableStateOf(0L) }
    // The file is resolved only when adSite is present; a null adSite leaves videoFile null and
    // reaches the null check below.
    val videoFile = adSite?.let { createAdvertisementFilePath(context, it, data?.id, data?.fileName) }
    trace("#### VideoPlayerView ; ${data?.id} - $isAdShowing", data?.id)
    // Any missing input closes the player straight away, and the early return composes nothing
    // else. The cast throws a ClassCastException if the listener is not a
    // ComposeVideoPlayerActivity.
    if (data.isNull() || videoFile.isNull() || adSite == null) {
        (drasaviaAdListener as ComposeVideoPlayerActivity).closePlayer()
        return
    }

    // An always-enabled handler with an empty body consumes system back presses, so only the close
    // button can leave the ad.
    BackHandler(true) {
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(android.R.color.transparent))
            .systemBarsPadding()
    ) {
        val coroutineScope = rememberCoroutineScope()
        // The mute button writes this state, while the volume and icon read videoModel.isMuted.
        val muteState = videoModel.muteState
        val isReplay = remember { mutableStateOf(false) }

        // Built once per composition entry and reused across recompositions; the DisposableEffect
        // below releases it.
        val exoPlayer = remember {
            ExoPlayer.Builder(context).build()
        }

        // The data source and media source are rebuilt on every recomposition, but the player only
        // receives the instance that exists when the AndroidView factory runs.
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "VideoPlayer"))
        // Parsing an absolute path gives a URI without a scheme, which ExoPlayer's default data
        // source reads as a local file.
        val video = Uri.parse(videoFile?.absolutePath)
        val videFile = MediaItem.fromUri(video)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videFile)

        // Set to true through ListenerEvent, which receives it; it gates the position-polling loop
        // below.
        val isVideoPrepared = remember { mutableStateOf(false) }
        // True switches the layout to the completed state: playback paused, end card, replay,
        // close and link buttons.
        val adCompleted = remember { mutableStateOf(false) }
        val isVideoCompleted = remember { mutableStateOf(false) }
        // Set when the ad completes outside a replay and cleared by replay.
        val isVideoHidden = remember { mutableStateOf(false) }
        val isSkipped = remember { mutableStateOf(false) }
        // -1 means no countdown has been computed yet, and the countdown chip is hidden while it
        // stays at -1.
        val remainingDuration = remember { mutableStateOf(-1L) }
        val isSkippable = remember {
            mutableStateOf(false)
        }
        val currentPosition = remember { mutableStateOf(0L) }
        // Cleared once the skip threshold is reached or the ad completes, which hides the
        // countdown chip.
        val isControlsVisible = remember { mutableStateOf(true) }

        trace("#### VideoPlayerView isReplay ; ${isReplay.value}")
        // One ListenerEvent is attached for the life of this player; it is removed and the player
        // released when this block leaves composition.
        DisposableEffect(exoPlayer) {
            val listener = ListenerEvent(
                adSite = adSite,
                adCompleted = adCompleted,
                drasaviaAdListener = drasaviaAdListener,
                data = data,
                isReplay = isReplay,
                isVideoPrepared = isVideoPrepared,
                exoPlayer = exoPlayer,
                currentPosition = currentPosition
            )
            exoPlayer.addListener(listener)
            // The listener is removed before the player is released. The effect is keyed on the
            // remembered player, so this runs only when the view leaves composition.
            onDispose {
                exoPlayer.removeListener(listener)
                exoPlayer.release()
            }
        }

        // The polling loop starts when the player reports it is prepared and is cancelled if this
        // branch leaves composition.
        if (isVideoPrepared.value) {
            LaunchedEffect(Unit) {
                val skipSeconds = (data?.skipable ?: 0).toLong()
                // The loop copies the position every 100 ms until the ad becomes skippable or a
                // replay starts. Because it is keyed on Unit it does not restart afterwards, so
                // later positions come only from other writers.
                while (!isSkippable.value && !isReplay.value) {
                    currentPosition.value = exoPlayer.currentPosition
                    if (skipSeconds > 0) {
                        // Whole seconds are truncated. With skipable = 5, a position of 3400 ms
                        // gives 5 - 3 = 2, 4999 ms gives 1, and 5000 ms gives 0, which makes the
                        // ad skippable and hides the countdown.
                        remainingDuration.value = skipSeconds - exoPlayer.currentPosition / 1000
                        if (remainingDuration.value <= 0L) {
                            isSkippable.value = true
                            isControlsVisible.value = false
                        }
                    }
                    delay(100)
                }
            }
        }

        // Starts true and is set to true again by replay; its value also becomes playWhenReady
        // when the PlayerView is created.
        val isPlayerVisible = remember { mutableStateOf(true) }
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
        ) {
            // the player is dropped once it is hidden behind the end card
            if (isPlayerVisible.value || !isVideoHidden.value) {
                // The factory runs once per entry into composition: it attaches the player,
                // installs the media source, prepares and starts. With no update block, later
                // recompositions leave the view untouched.
                AndroidView(
                    factory = {
                        PlayerView(context).apply {
                            // The position argument is stored as the view's tag.
                            tag = position
                            // ExoPlayer's built-in controls are turned off; every control is a
                            // Compose overlay in this file.
                            useController = false
                            player = exoPlayer
                            exoPlayer.setMediaSource(mediaSource)
                            exoPlayer.prepare()
                            exoPlayer.playWhenReady = isPlayerVisible.value
                        }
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
                Color(R.color.ceo_gradient_start.toColorFromRes),
                Color(R.color.ceo_gradient_end.toColorFromRes)
            )
            val disabledGradientColors = listOf(
                Color(R.color.ceo_gradient_disabled.toColorFromRes),
                Color(R.color.ceo_gradient_disabled.toColorFromRes)
            )
            // Only read to pick the link button's text color; true selects white.
            val isLinkEnabled = remember { mutableStateOf(true) }

            if (adCompleted.value) {
                // Runs each time adCompleted turns true. It pauses playback and, unless a replay
                // is in progress, marks the video hidden behind the end card.
                LaunchedEffect(Unit) {
                    exoPlayer.pause()
                    if (!isReplay.value) {
                        isVideoHidden.value = true
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    val endCardPath = createAdvertisementFilePath(context, adSite, data?.id, data?.endCardName)
                    // Requires a non-null endCardUrl, and an empty URL shows no end card. The
                    // Spacers above and below it center the card vertically.
                    if (data?.endCardUrl?.isNotEmpty()!!) {
                        Column(modifier = Modifier.fillMaxSize()) {
                            Spacer(modifier = Modifier.weight(1f))
                            var endCardHeight = data?.endCardheight
                            var endCardWidth: Number? = data?.endCardwidth
                            // Only true on non-phone devices with a taller-than-wide end card, and
                            // it needs both dimensions to be non-null.
                            val isPortraitEndCard = !Config.isPhone && data?.endCardheight!! > data?.endCardwidth!!
                            // A zero end-card width throws inside runCatching, so onFailure prints
                            // the stack trace and no image is drawn. This also keeps the division
                            // below from running with a zero divisor.
                            runCatching {
                                if (data?.endCardwidth!! == 0) {
                                    throw Exception("no EndCard")
                                }
                                // scale the end card to the shorter side of the screen
                                val screenSize = if (DrasaviaApplication.applicationContext()!!.resources.displayMetrics.heightPixels >
                                    DrasaviaApplication.applicationContext()!!.resources.displayMetrics.widthPixels
                                ) {
                                    DrasaviaApplication.applicationContext()!!.resources.displayMetrics.widthPixels
                                } else {
                                    DrasaviaApplication.applicationContext()!!.resources.displayMetrics.heightPixels
                                }
                                endCardWidth = screenSize
                                // Integer arithmetic on the shorter screen side. On a 1080×2340
                                // screen with a 600×500 card, the width is 1080, the height is
                                // 1080 * 500 / 600 = 900, and the aspect ratio used below is 1.2.
                                endCardHeight = screenSize * data?.endCardheight!! / data?.endCardwidth!!
                            }.fold(
                                onSuccess = {
                                    if (endCardPath != null) {
                                        // Phones draw the card at full width with the computed
                                        // aspect ratio. Other devices let it fill the box scaled
                                        // to fit.
                                        if (Config.isPhone) {
                                            Image(
                                                painter = rememberAsyncImagePainter(
                                                    model = endCardPath,
                                                    imageLoader = ImageLoader.Builder(context).crossfade(200).build()
                                                ),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .aspectRatio(
                                                        if (isPortraitEndCard) 1f
                                                        else endCardWidth!!.toFloat() / endCardHeight?.toFloat()!!
                                                    ),
                                                contentScale = if (Config.isPhone) ContentScale.Fit else ContentScale.FillHeight
                                            )
                                        } else {
                                            Image(
                                                painter = rememberAsyncImagePainter(
                                                    model = endCardPath,
                                                    imageLoader = ImageLoader.Builder(context).crossfade(200).build()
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

            // Control row, left to right: mute, replay, a flexible gap, then the countdown or skip
            // chip and the close button.
            Row(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth()
            ) {
                // A null muteable counts as muteable; only an explicit false removes the button.
                if (data?.muteable != false) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(colorResource(R.color.ceo_blackOverlay)),
                        contentAlignment = Alignment.Center
                    ) {
                        IconButton(
                            modifier = Modifier.size(24.dp),
                            onClick = {
                                muteState.value = !muteState.value
                            }
                        ) {
                            // Set inside the button content, which reads isMuted state, so a mute
                            // change recomposes this lambda and applies the new volume.
                            exoPlayer.volume = if (videoModel.isMuted.value) 0f else 1f
                            changeIcon(videoModel)
                        }
                    }
                } else {
                    // Ads that cannot be muted always play silently.
                    exoPlayer.volume = 0f
                }
                Spacer(modifier = Modifier.width(16.dp))
                if (adCompleted.value) {
                    // Replay resets the completion and countdown flags, so remainingDuration is -1
                    // and the countdown chip hides. isReplay is set to true, which stops the
                    // polling loop and keeps the skip chip visible, and playback restarts from 0.
                    IconPlayerButton(
                        iconPainter = painterResource(id = R.drawable.ic_replay),
                        onActionClick = {
                            adCompleted.value = false
                            isSkippable.value = false
                            isVideoHidden.value = false
                            isPlayerVisible.value = true
                            remainingDuration.value = -1L
                            isReplay.value = true
                            exoPlayer.seekTo(0)
                            exoPlayer.play()
                        }
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // Requires a non-null skipable. The countdown chip shows the seconds left, for
                // example 3, once the first poll has replaced the -1.
                if (data?.skipable!! > 0) {
                    if (remainingDuration.value > -1L && isControlsVisible.value) {
                        TextChips(
                            chipText = stringResource(id = R.string.advertise_timer, remainingDuration.value),
                            onActionClick = {}
                        )
                    }
                }
                // The skip chip shows when the threshold has passed, during a replay, or at once
                // for an ad with skipable = 0 that is not yet complete. It fades in after 1000 ms.
                if (isSkippable.value || isReplay.value || (data?.skipable == 0 && !adCompleted.value)) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // Skipping completes the ad at once. Setting currentPosition to the duration
                    // fills the progress bar to 1.0, and the player is paused.
                    TextChips(
                        chipText = stringResource(id = R.string.ad_skip),
                        duration = 1000L,
                        onActionClick = {
                            isSkipped.value = true
                            isSkippable.value = false
                            adCompleted.value = true
                            currentPosition.value = exoPlayer.duration
                            exoPlayer.pause()
                            isReplay.value = false
                        }
                    )
                }
                if (adCompleted.value || isVideoCompleted.value) {
                    // runBlocking runs this non-suspending block straight away on the composing
                    // thread. These state writes during composition hide the skip and countdown
                    // chips once the ad is complete.
                    runBlocking {
                        isSkippable.value = false
                        isReplay.value = false
                        isControlsVisible.value = false
                    }
                    IconPlayerButton(
                        iconPainter = painterResource(id = R.drawable.ic_check_circle),
                        onActionClick = {
                            (drasaviaAdListener as ComposeVideoPlayerActivity).closePlayer()
                        }
                    )
                }
            }

            // Call-to-action after completion. Ads with a content id and type get a view-content
            // button that opens urlScheme and closes the player. Links containing /outbrowser/,
            // /offerwall or /document/ get a labelled button that opens the link but keeps the
            // player open. Any other ad gets no button.
            if (adCompleted.value) {
                if (data != null) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        Spacer(modifier = Modifier.weight(1f))
                        if (data.contentId != 0 && data.contentType.isNotBlank()) {
                            CustomGradientButtonWithIcon(
                                text = stringResource(id = R.string.ad_view_content),
                                textColor = Color.White,
                                gradient = Brush.horizontalGradient(gradientColors),
                                textStyle = DrasaviaTheme.typography.button,
                                iconPainter = painterResource(id = R.drawable.c_right),
                                iconSize = 24.dp,
                                iconTint = Color.White,
                                spacing = 4.dp,
                                horizontalPadding = 0,
                                onClick = {
                                    val activity = drasaviaAdListener as ComposeVideoPlayerActivity
                                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.urlScheme)))
                                    activity.closePlayer()
                                }
                            )
                        } else if (data.urlScheme?.contains("/outbrowser/") == true ||
                            data.urlScheme.contains("/offerwall") ||
                            data.urlScheme.contains("/document/")
                        ) {
                            GradientTextButton(
                                data.label,
                                Color(
                                    if (isLinkEnabled.value) R.color.ceo_white.toColorFromRes
                                    else R.color.ceo_gray.toColorFromRes
                                ),
                                Brush.horizontalGradient(gradientColors),
                                0
                            ) {
                                // Uses the composition's context, not the activity cast, and does
                                // not close the player.
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.urlScheme)))
                            }
                        }
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
            }
        }

        // The duration is not Compose state. This check only re-runs when state read in this scope
        // changes, such as currentPosition. ExoPlayer reports a negative value while the duration
        // is unknown, which this check filters out.
        if (exoPlayer.duration > 0L) {
            ScopedView {
                ProgressDuration(
                    currentPosition = currentPosition.value.toFloat(),
                    duration = exoPlayer.duration.toFloat()
                )
            }
        }

        // The position is saved on pause and restored on resume; for example, pausing at 12300 ms
        // seeks back to 12300 ms. Playback only resumes if the ad has not completed.
        OnLifecycleEvent { event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    playbackPosition.value = exoPlayer.currentPosition
                    exoPlayer.pause()
                }
                Lifecycle.Event.ON_RESUME -> {
                    exoPlayer.seekTo(playbackPosition.value)
                    if (!adCompleted.value) {
                        exoPlayer.play()
                    }
                }
                else -> {}
            }
        }
    }
}

@Composable
fun changeIcon(viewModel: VideoMuteState) {
    // Picks the drawable from isMuted: muted shows ic_meute_white, unmuted shows ic_meute_black.
    Image(
        painter = painterResource(id = if (viewModel.isMuted.value) R.drawable.ic_meute_white else R.drawable.ic_meute_black),
        contentDescription = null,
    )
}

/**
 * Runs only when the app has not returned to the foreground and no ad is showing. It then reports
 * the failure, restarts the download and, for the daily-bonus site with no inbox receipt yet,
 * acknowledges the inbox item and closes the player whatever the response. In every other case it
 * leaves the player open.
 */
fun onAdDisplayFailed(drasaviaAdListener: AdLoadCallback, adEntry: AdFileSavedData, adSite: String) {
    // The trace runs in a new IO coroutine that is not tied to any lifecycle and is not awaited.
    CoroutineScope(Dispatchers.IO).launch {
        trace("#### onAdDisplayFailed ; ${adEntry.id}")
    }

    val id = adEntry.id
    val activity = drasaviaAdListener as ComposeVideoPlayerActivity
    if (!DrasaviaApplication.isReturnedToForeground() && !isAdShowing) {
        // Any site other than the rental one maps to DailyBonus: a site equal to
        // AdSite.AdRental.value gives AdRental, and every other string gives DailyBonus.
        val debugActivity = if (adSite != AdSite.AdRental.value)
            AdSite.DailyBonus
        else AdSite.AdRental
        activity.sendAdEvent(id, "failed", adSite)
        AdDownloadLauncher.startOnlyAdDownload(debugActivity)
        if (adSite == AdSite.DailyBonus.value && !activity.isInboxReceived) {
            // The three inbox fields on the activity must be non-null here, or the !! operators
            // throw before the request is sent.
            Api.service.putInboxReceive(
                activity.inboxReceiveType!!,
                activity.inboxReceiveId!!,
                activity.inboxReceiveKey!!
            ).sendWithMessage(
                success = { _ ->
                    activity.closePlayer()
                }, failure = {
                    activity.closePlayer()
                }
            )
        }
    }
}
