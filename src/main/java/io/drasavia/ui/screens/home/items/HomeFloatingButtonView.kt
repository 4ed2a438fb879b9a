/*
 * Shows the home screen's floating daily mission and bonus button, plus a small circular button
 * builder and an animated text label. CheckHomeMissionButton reads the reward state from the
 * holder. While that state is loading it asks for a refresh. Once it is a DailyBonusState, it
 * works out mission and bonus flags and sets the expanded and sub-button visibility from Config
 * switches. Changes in list scroll offset re-run updateScrollVisibility.
 * Config.isSessionStartShowDailySub is shared global state that this code reads and clears.
 */
package io.drasavia.ui.screens.home.items

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.ui.screens.home.model.DailyBonusState
import io.drasavia.ui.screens.home.model.DailyRewardsLoading
import io.drasavia.ui.screens.home.model.HomeSectionStateHolder
import io.drasavia.utils.compose.dp
import kotlin.math.roundToInt

@Composable
fun CheckHomeMissionButton(
    scrollState: () -> LazyListState,
    mainHomeRewardModel: () -> HomeSectionStateHolder
) {
    // The context is taken at composition time and handed to the button content together with the
    // result launcher.
    val context = LocalContext.current
    // Loading triggers a fetch during composition; every recomposition while the state is still
    // Loading asks for the rewards again.
    if (mainHomeRewardModel().rewardState.value is DailyRewardsLoading) {
        mainHomeRewardModel().refresh()
    }

    if (mainHomeRewardModel().rewardState.value is DailyBonusState) {
        // Because remember has no key, this keeps the first DailyBonusState seen while this branch
        // stays composed, so later rewardState values are not copied into it here.
        val dailyBonusState = remember { mutableStateOf(mainHomeRewardModel().rewardState.value as DailyBonusState) }
        // When the launched activity returns, the holder is refreshed whatever the result code
        // was, so mission and bonus progress can be reloaded.
        val resultLaunch = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { mainHomeRewardModel().refresh() })

        // This is true when any mission detail has not reached its goal, for example goalValue 3
        // with currentValue 1. A null mission or null details gives false.
        val hasMission = dailyBonusState.value.data.data.mission?.details?.any { it.goalValue != it.currentValue } ?: false
        val currentTime = System.currentTimeMillis()
        // This finds the first of today's bonuses whose inclusive startAt..endAt millisecond range
        // contains now. It is true only when that entry has completed == false. If no entry
        // matches, the chain yields null, and null == false is false.
        val hasBonus =
            dailyBonusState.value.data.data.bonus?.todayDailyBonus?.firstOrNull { currentTime in it.startAt.time..it.endAt.time }?.completed == false

        // hasMissionAndBonus is true when either feature is enabled. hasMissionAndBonusSame is
        // true only when both are enabled.
        val hasMissionAndBonus = Config.enableDailyMission || Config.enableDailyBonus
        val hasMissionAndBonusSame = Config.enableDailyMission && Config.enableDailyBonus

        // Both dot counters start at 0 and are handed to updateScrollVisibility, which owns any
        // later change to them.
        val dailyMissionDot = remember { mutableStateOf(0) }
        val dailyBonusDot = remember { mutableStateOf(0) }

        // The floating area starts expanded whenever at least one of the two features is enabled.
        val isExpanded = remember { mutableStateOf(hasMissionAndBonus) }
        val isShowMissionBonus = remember { mutableStateOf(hasMissionAndBonusSame && Config.isSessionStartShowDailySub) }
        val isShowDailyBonus = remember { mutableStateOf(hasMissionAndBonusSame && Config.isSessionStartShowDailySub) }

        val bonusButton = remember { mutableStateOf(false) }
        val missionButton = remember { mutableStateOf(false) }


        // This block runs on every recomposition. On the first pass of a session, both sub buttons
        // are forced visible and the Config flag is cleared, so later compositions, including
        // other instances, take the else branch. There, bonus visibility simply mirrors mission
        // visibility.
        if (hasMissionAndBonusSame) {
            // Both sub buttons are shown once at the start of a session
            if (Config.isSessionStartShowDailySub) {
                isShowDailyBonus.value = true
                isShowMissionBonus.value = true
                Config.isSessionStartShowDailySub = false
            } else {
                isShowDailyBonus.value = isShowMissionBonus.value
            }
        }


        if (hasMissionAndBonus) {
            // The effect is keyed on firstVisibleItemScrollOffset. Each offset change cancels the
            // running effect and starts updateScrollVisibility again, so only the latest scroll
            // position is acted on.
            LaunchedEffect(scrollState().firstVisibleItemScrollOffset) {
                updateScrollVisibility(
                    scrollState,
                    dailyMissionDot,
                    isExpanded,
                    isShowDailyBonus,
                    isShowMissionBonus,
                    dailyBonusDot
                )
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The content enters from below by its own full height (offset it) while fading in,
            // and leaves the same way. Visibility is driven only by isExpanded.
            AnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .testTag("dailyBonusFloatingButton")
                    .wrapContentSize()
                    .background(colorResource(R.color.color_transparent)),
                visible = isExpanded.value,
                enter = slideInVertically(
                    initialOffsetY = { it }
                ) + fadeIn(),
                exit = slideOutVertically(
                    targetOffsetY = { it }
                ) + fadeOut()
            ) {
                HomeMissionButtonContent(
                    hasMissionAndBonusSame = hasMissionAndBonusSame,
                    dailyBonusState = dailyBonusState,
                    isShowDailyBonus = isShowDailyBonus,
                    bonusButton = bonusButton,
                    hasMission = hasMission,
                    context = context,
                    resultLaunch = resultLaunch,
                    missionButton = missionButton,
                    hasBonus = hasBonus,
                    isShowMissionBonus = isShowMissionBonus
                )
            }
        }
    }
}


/**
 * The outer Box matches the button size so the dot can be overlaid at its top-end corner. The FAB
 * itself is transparent; both colors go to DailyFloatingButtonContent. Elevation applies only at
 * rest and drops to 0 when the button is pressed, hovered or focused.
 */
@Composable
fun HomeDailyFloaingButton(
    imagePath: Int,
    mode: Int,
    outerSize: Int,
    backgroundColor: Color = colorResource(R.color.color_1c1d1f),
    secondaryColor: Color = colorResource(R.color.color_1c1d1f),
    elevation: Int,
    label: String,
    showDot: Boolean = false,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(outerSize.dp)
            .background(Color.Transparent),
    ) {
        FloatingActionButton(
            onClick = onClick,
            modifier = Modifier
                .size(outerSize.dp)
                .background(colorResource(R.color.color_transparent)),
            backgroundColor = Color.Transparent,
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = elevation.dp,
                pressedElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            content = {
                DailyFloatingButtonContent(
                    outerSize = outerSize,
                    backgroundColor = backgroundColor,
                    secondaryColor = secondaryColor,
                    imagePath = imagePath,
                    label = label,
                    mode = mode,
                )
            }
        )

        // The dot is declared after the FAB, so it draws on top. It is a 10dp red circle inset 2dp
        // from the top-end corner.
        if (showDot) {
            Box(
                modifier = Modifier.align(Alignment.TopEnd).padding(2.dp).wrapContentSize()
            ) {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .background(colorResource(R.color.color_ff2d4a), shape = CircleShape)
                        .align(Alignment.TopEnd)
                        .clip(CircleShape)
                )
            }
        }
    }
}

@Composable
fun TextWithAnimation(text: String) {
    // onGloballyPositioned stores size.width here, which is in pixels.
    val widthDp = remember { mutableStateOf(0) }
    val density = LocalDensity.current
    // The label starts 200 pixels to the right and fully transparent. startTextAnimation runs
    // once, because the effect key is Unit, to move these two values.
    val translationX = remember { Animatable(200f) }
    val alpha = remember { Animatable(0f) }

    LaunchedEffect(Unit) { startTextAnimation(translationX, alpha) }

    // The offset lambda reads translationX during placement. The alpha value is read while
    // composing, so each alpha frame recomposes this Box. The shadow is not clipped, and the
    // background and padding are applied inside it.
    Box(
        modifier = Modifier
            .offset { IntOffset(translationX.value.roundToInt(), 0) }
            .graphicsLayer(alpha = alpha.value)
            .onGloballyPositioned { widthDp.value = it.size.width }
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(4.dp), clip = false)
            .background(colorResource(R.color.color_1c1d1f), RoundedCornerShape(4.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    ) {
        Text(
            text = text,
            style = androidx.compose.ui.text.TextStyle(
                color = colorResource(R.color.color_ffffff),
                fontSize = dp(12),
                textAlign = TextAlign.Center,
            ),
            fontWeight = FontWeight.Bold,
        )
    }
}
