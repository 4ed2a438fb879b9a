/*
 * Supplies a default play/pause control for VAST rendering. defaultPlaybackControl takes a simple
 * content lambda that needs only a playing flag and a click handler, and adapts it to the wider
 * control signature, which also receives playback progress and play and replay callbacks. The
 * click handler it builds chooses between replay and play/pause from the current progress.
 * DefaultPlaybackControlTextUI is the default content: a text button in the top-left corner of the
 * parent box.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress

/**
 * Builds a playback control whose click toggles play/pause, or replays once playback has finished.
 */
@Composable
internal fun defaultPlaybackControl(
    content: @Composable BoxScope.(isPlaying: Boolean, onClick: () -> Unit) -> Unit = DefaultPlaybackControlTextUI,
): @Composable BoxScope.(
    isPlaying: Boolean,
    progress: PlaybackProgress,
    onShouldPlay: (Boolean) -> Unit,
    onShouldReplay: () -> Unit,
) -> Unit = { isPlaying, progress, onShouldPlay, onShouldReplay ->
    content(
        isPlaying,
        remember(progress, onShouldReplay, onShouldPlay, isPlaying) {
            // The handler is remembered with progress, both callbacks and isPlaying as keys, so it
            // is rebuilt whenever any of them changes and never acts on stale values.
            onClick@{
                if (progress is PlaybackProgress.Finished) {
                    onShouldReplay()
                } else {
                    // Requests the opposite state: a click while isPlaying is true asks for false
                    // (pause), and a click while it is false asks for true (play).
                    onShouldPlay(!isPlaying)
                }
            }
        },
    )
}

val DefaultPlaybackControlTextUI: @Composable BoxScope.(isPlaying: Boolean, onClick: () -> Unit) -> Unit =
    { isPlaying, onClick ->
        Box(modifier = Modifier.matchParentSize()) {
            // The button sits 8 dp right and 8 dp down from the top-left corner of a box that
            // fills the parent.
            Button(
                onClick = onClick,
                Modifier
                    .align(Alignment.TopStart)
                    .offset(x = 8.dp, y = 8.dp),
            ) {
                Text(
                    text = when (isPlaying) {
                        // The label names the action a click will perform, not the current state.
                        true -> "Pause"
                        else -> "Play"
                    },
                )
            }
        }
    }
