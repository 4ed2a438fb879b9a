/*
 * Renders a daily floating button row inside an animated-visibility scope: the mission button for
 * variant 0 and the bonus button for any other variant. Each pass reads the expanded flag, and a
 * LaunchedEffect keyed on it runs updateTextMission or updateTextBonus with the expanded and
 * visible states. The title from titleRef appears beside the button only while visibleState is
 * true. The click variants are crossed: variant 0 here passes 1 to LaunchPopupAction
 * (daily_mission), and other variants pass 0 (daily_bonus).
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Ref

/**
 * titleRef and dismissedRef are plain Kotlin refs, not Compose state, so changing them does not
 * trigger recomposition. Their new values appear only when something else recomposes this content.
 */
class MissionButtonContent(
    private val expandedState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val titleRef: Ref.ObjectRef<String>,
    private val dismissedRef: Ref.BooleanRef,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val variant: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        when (variant) {
            0 -> {
                // The value read here keys the effect, so the text update is cancelled and
                // restarted whenever the expanded flag changes.
                val currentContent = expandedState.readBooleanState()
                LaunchedEffect(currentContent) { updateTextMission(expandedState, visibleState) }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (visibleState.value) {
                        TextWithAnimation(titleRef.element)
                    }
                    // The dot follows dismissedRef as read at composition. The click action is
                    // remembered with context and launcher as keys, so recomposition reuses the
                    // same instance.
                    HomeDailyFloaingButton(
                        imagePath = 2131231204,
                        mode = 32,
                        outerSize = 48,
                        elevation = 4,
                        label = stringResource(2131952465),
                        showDot = dismissedRef.element,
                        onClick = remember(context, launcher) { LaunchPopupAction(context, launcher, 1) }
                    )
                }
            }

            else -> {
                val currentContent = expandedState.readBooleanState()
                LaunchedEffect(currentContent) { updateTextBonus(expandedState, visibleState) }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (visibleState.value) {
                        TextWithAnimation(titleRef.element)
                    }
                    // Passing 0 opens the daily_bonus popup, and that path also logs the daily
                    // button click.
                    HomeDailyFloaingButton(
                        imagePath = 2131231202,
                        mode = 32,
                        outerSize = 48,
                        elevation = 4,
                        label = stringResource(2131951934),
                        showDot = dismissedRef.element,
                        onClick = remember(context, launcher) { LaunchPopupAction(context, launcher, 0) }
                    )
                }
            }
        }
    }
}
