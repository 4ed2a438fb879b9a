/*
 * Supplies a play/pause control as a composable lambda on BoxScope, which the caller invokes with
 * the current playing state and a click callback.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.ui.CommonTopBarRestart

/**
 * Crossfade animates between the two icons whenever isPlaying changes, and the control sits
 * bottom-center in the enclosing box with 4dp padding.
 */
internal val PlaybackControlLambda: @Composable BoxScope.(Boolean, () -> Unit) -> Unit = { isPlaying: Boolean, onClick: () -> Unit ->
    Crossfade(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(4.dp),
        targetState = isPlaying
    ) { playing ->
        val id = if (playing) {
            R.drawable.moloco_cm_pause
        } else {
            R.drawable.moloco_cm_play
        }

        // Both states share the same onClick; only the icon changes, tinted white and tagged
        // play/pause.
        CommonTopBarRestart(icon = painterResource(id = id), onCloseClicked = onClick, tag = "play/pause", tintColor = Color.White)
    }
}
