package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.Theme
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.TrackableButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Displays an `Ad Close Countdown button` for the player.
 *
 * This button is used to close the player after a specified `[initialSecondsLeft]` seconds.
 * The countdown survives configuration changes and pauses while the app is in background mode.
 *
 * @param initialSecondsLeft The number of seconds to show in the countdown.
 * @param onButtonRendered Callback to be called when the button is rendered.
 * @param onCountdownFinished callback called when countdown reaches zero.
 * @param onClose callback called when close button pressed.
 * @param canCloseAfterCountdown Whether the button can close the player once the countdown is over.
 * @param color The color of the button content.
 * @param size The size of the button.
 * @param fontSize The font size for the button text.
 * @param showCountdown Whether the remaining seconds are shown during the countdown.
 * @param afterCountdownButtonPart The button part shown once the countdown is over.
 */
@Composable
fun AdCloseCountdownButton(
    initialSecondsLeft: Int,
    onButtonRendered: (engagementEvent: CustomUserEventBuilderService.UserInteraction.Button) -> Unit,
    onCountdownFinished: () -> Unit,
    onClose: () -> Unit,
    canCloseAfterCountdown: Boolean,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    size: Dp = DEFAULT_BUTTON_DP_SIZE,
    fontSize: TextUnit = DEFAULT_FONT_SIZE,
    showCountdown: Boolean = true,
    afterCountdownButtonPart: CountdownButtonPart = adCloseAfterCountdownIcon(),
) {
    val lifecycleAwareCountdownState = rememberLifecycleAwareCountdownState(initialSecondsLeft)

    LifecycleAwareCountdown(lifecycleAwareCountdownState)

    val currentOnCountdownFinished by rememberUpdatedState(onCountdownFinished)

    // Keyed on the state object, not on the callback. A new onCountdownFinished is picked up
    // through rememberUpdatedState without restarting collection.
    LaunchedEffect(lifecycleAwareCountdownState) {
        // snapshotFlow emits only distinct values, so the callback fires once per change to
        // finished. It can fire again after the state is restored already finished, for example
        // after a configuration change.
        snapshotFlow {
            lifecycleAwareCountdownState.isCountdownFinished
        }.collect {
            if (it) currentOnCountdownFinished.invoke()
        }
    }

    TrackableButton(
        buttonType = CustomUserEventBuilderService.UserInteraction.Button.ButtonType.CLOSE,
        onButtonRendered = onButtonRendered
    ) {
        // Once finished, the countdown part is swapped for afterCountdownButtonPart, which by
        // default is a close icon.
        val buttonPart = if (lifecycleAwareCountdownState.isCountdownFinished) {
            afterCountdownButtonPart
        } else {
            CountdownButtonPart.Countdown(
                secondsRemaining = lifecycleAwareCountdownState.secondsLeft,
                showCountdown = showCountdown
            )
        }
        CountdownButton(
            part = buttonPart,
            modifier = it,
            onClose = onClose,
            canCloseAfterCountdown = canCloseAfterCountdown,
            color = color,
            size = size,
            fontSize = fontSize,
        )
    }

}

@Preview
@Composable
private fun AdCloseCountdownButtonPreview() = Theme {
    AdCloseCountdownButton(
        initialSecondsLeft = 9,
        onButtonRendered = {},
        onCountdownFinished = {},
        onClose = {},
        canCloseAfterCountdown = true
    )
}


@Composable
private fun LifecycleAwareCountdown(
    state: LifecycleAwareCountdownState
) {
    val coroutineScope = rememberCoroutineScope()
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    DisposableEffect(state, lifecycle) {
        var countdownJob: Job? = null

        fun startCountdownJob() {
            // Guards against a second loop when ON_RESUME arrives while a job is still running,
            // since two loops would each decrement once per second and count down twice as fast.
            if (countdownJob?.isActive == true) return
            countdownJob = coroutineScope.launch {
                // The loop checks the finished flag before each wait and ends by itself. With an
                // initial value of 0 it never waits at all.
                while (!state.isCountdownFinished) {
                    delay(TimeUnit.SECONDS.toMillis(1))
                    // Decrementing never goes below zero, so a tick racing with completion cannot
                    // make the count negative.
                    state.decrementSecondsLeftIfNotZero()
                }
            }
        }

        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> startCountdownJob()
                // Cancelling on pause freezes secondsLeft at its current value. The next ON_RESUME
                // starts a fresh loop that waits a full second again, so any partial second
                // already elapsed is lost.
                Lifecycle.Event.ON_PAUSE -> countdownJob?.cancel()
                else -> Unit
            }
        }

        // Adding the observer while the lifecycle is already RESUMED replays ON_RESUME, so the
        // countdown starts at once without a separate initial launch.
        lifecycle.addObserver(lifecycleObserver)
        // Runs when the state or lifecycle changes or the composable leaves. Both the observer and
        // any running job are released so no old loop keeps decrementing this state.
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
            countdownJob?.cancel()
        }
    }
}

/**
 *
 * Creates a button to close ads after the countdown finishes,
 * signaling to the user that the ad can be closed.
 *
 * @param painter The Painter that holds the contents of the button.
 * @param size The size of the button.
 * @param shape The shape of the button's underlying surface.
 * @param color The background color of the button.
 *
 */
@Composable
fun adCloseAfterCountdownIcon(
    painter: Painter = painterResource(R.drawable.ic_round_close_24),
    size: Dp = DEFAULT_BUTTON_DP_SIZE,
    shape: Shape = DEFAULT_ICON_BUTTON_BACKGROUND_SHAPE,
    color: Color = DEFAULT_ICON_BUTTON_BACKGROUND_COLOR
): CountdownButtonPart =
    CountdownButtonPart.IconButton(
        painter,
        "Close",
        size,
        shape,
        color
    )


@Composable
private fun rememberLifecycleAwareCountdownState(initialSecondsLeft: Int) = rememberSaveable(
    inputs = arrayOf<Any>(initialSecondsLeft),
    saver = LifecycleAwareCountdownState.Saver
) { LifecycleAwareCountdownState( initialSecondsLeft = initialSecondsLeft) }
