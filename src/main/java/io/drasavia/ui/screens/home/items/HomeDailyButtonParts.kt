package io.drasavia.ui.screens.home.items

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.core.Config
import io.drasavia.ui.screens.home.model.DailyBonusState
import kotlin.jvm.internal.Ref

/** The flag's current value (read in composition, so the caller recomposes when it changes). */
fun MutableState<Boolean>.readBooleanState(): Boolean = value

/**
 * The daily rewards buttons of the Home: the mission and bonus buttons above the main button. The
 * main button opens and closes them when both rewards run, else it opens the one reward's popup.
 */
@Composable
fun HomeMissionButtonContent(
    hasMissionAndBonusSame: Boolean,
    dailyBonusState: MutableState<DailyBonusState>,
    isShowDailyBonus: MutableState<Boolean>,
    bonusButton: MutableState<Boolean>,
    hasMission: Boolean,
    context: Context,
    resultLaunch: ManagedActivityResultLauncher<Intent, ActivityResult>,
    missionButton: MutableState<Boolean>,
    hasBonus: Boolean,
    isShowMissionBonus: MutableState<Boolean>,
) {
    Column(modifier = Modifier.padding(12.dp), horizontalAlignment = Alignment.End) {
        // Ref holders: the bonus loop below may replace the bonus button's message.
        val missionMessage = Ref.ObjectRef<String>()
        // These are the defaults. Only the bonus message can be replaced below; the mission
        // message stays as resolved here.
        missionMessage.element = stringResource(2131952465)
        val bonusMessage = Ref.ObjectRef<String>()
        bonusMessage.element = stringResource(2131951934)

        // The countdown message applies only when the remote config targets the home daily and the
        // daily bonus is on: an open stage with fewer hours left than the configured ones.
        if (RemoteConfigSet.isTargetHomeDaily && Config.enableDailyBonus) {
            // A null bonus leaves the default bonus message.
            val bonus = dailyBonusState.value.data.data.bonus
            if (bonus != null) {
                // An empty configured message keeps the default, however few hours are left.
                val configuredMessage = RemoteConfigSet.homeDaily?.homeButton?.bonusMsg ?: ""
                val now = System.currentTimeMillis()
                // Every open, unclaimed stage is checked. If several match, each writes the same
                // configured message.
                bonus.todayDailyBonus?.forEach { item ->
                    if (now <= item.endAt.time && item.startAt.time <= now && !item.completed) {
                        // Whole hours, rounded down: 5 h 59 min left counts as 5, so it matches a
                        // bonusHour of 6. Inside the window hoursLeft is never negative, so a
                        // bonusHour of 0 never matches.
                        val hoursLeft = (item.endAt.time - now) / 3600000
                        val bonusHour = RemoteConfigSet.homeDaily?.homeButton?.bonusHour ?: 0
                        if (hoursLeft < bonusHour && configuredMessage.isNotEmpty()) {
                            bonusMessage.element = configuredMessage
                        }
                    }
                }
            }
        }

        // The red dot of each button: a mission left to reach, a bonus stage left to claim.
        val missionDot = Ref.BooleanRef()
        missionDot.element = hasMission
        val bonusDot = Ref.BooleanRef()
        bonusDot.element = hasBonus

        // Entry takes 600 ms and exit 300 ms.
        AnimatedVisibility(
            visible = isShowMissionBonus.value,
            modifier = Modifier.padding(end = 8.dp),
            enter = slideInVertically(tween(600)) + fadeIn(tween(600)),
            exit = slideOutVertically(tween(300)) + fadeOut(tween(300)),
        ) {
            // MissionButtonContent returns a lambda over the animated-visibility scope, which is
            // invoked here with this.
            MissionButtonContent(isShowMissionBonus, missionButton, missionMessage, missionDot, context, resultLaunch, 0)(this)
        }
        Spacer(modifier = Modifier.size(16.dp))

        // This uses the default animation specs, unlike the timed mission button above.
        AnimatedVisibility(
            visible = isShowDailyBonus.value,
            modifier = Modifier.padding(end = 8.dp),
            enter = slideInVertically() + fadeIn(),
            exit = slideOutVertically() + fadeOut(),
        ) {
            MissionButtonContent(isShowDailyBonus, bonusButton, bonusMessage, bonusDot, context, resultLaunch, 1)(this)
        }
        Spacer(modifier = Modifier.size(16.dp))

        // Icon: everything done first, then the missions' icon when they run, else the bonus icon.
        val iconRes = if (!hasMission && !hasBonus) 2131231205
        else if (Config.enableDailyMission) 2131231204 else 2131231202
        // Both actions are remembered per context and launcher, so recomposition does not build
        // new ones for onClick.
        val openBonus = remember(context, resultLaunch) { LaunchPopupAction(context, resultLaunch, 0) }
        val openMission = remember(context, resultLaunch) { LaunchPopupAction(context, resultLaunch, 1) }
        HomeDailyFloaingButton(
            imagePath = iconRes,
            mode = 44,
            outerSize = 68,
            backgroundColor = Color(0xFF8041FD),
            secondaryColor = Color(0xFF7C37D6),
            elevation = 6,
            label = "Home Daily Rewards",
            showDot = false,
            onClick = {
                if (hasMissionAndBonusSame) {
                    // Both flags get the same value, so the two buttons open and close together
                    // even if they were out of step before.
                    val show = !isShowMissionBonus.value
                    isShowMissionBonus.value = show
                    isShowDailyBonus.value = show
                } else if (Config.enableDailyBonus) {
                    openBonus()
                } else {
                    openMission()
                }
            }
        )
    }
}

/**
 * The round face of a daily floating button: a circle of [outerSize] dp in [backgroundColor], with a
 * diagonal gradient to [secondaryColor] when the two differ, and the icon [imagePath] of [mode] dp.
 */
@Composable
fun DailyFloatingButtonContent(
    outerSize: Int,
    backgroundColor: Color,
    secondaryColor: Color,
    imagePath: Int,
    label: String,
    mode: Int,
) {
    // The background draws the flat circle. The clip after it keeps the gradient canvas and the
    // image inside the circle.
    Box(
        modifier = Modifier
            .size(outerSize.dp)
            .background(color = backgroundColor, shape = CircleShape)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Equal colours skip the canvas, since the flat background already gives the same look.
        if (backgroundColor != secondaryColor) {
            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = remember(backgroundColor, secondaryColor) {
                    // The colours pass as their packed values converted to Long. The draw block is
                    // remembered per colour pair.
                    GradientCircleDraw(backgroundColor.value.toLong(), secondaryColor.value.toLong())
                }
            )
        }
        Image(
            painter = painterResource(id = imagePath),
            contentDescription = label,
            modifier = Modifier.size(mode.dp)
        )
    }
}
