/*
 * Shows a daily-bonus popup: a dimmed full-screen column holding a fixed-size card whose content
 * follows the view model's state, with a back button below that finishes the hosting activity. On
 * success the card shows a campaign image, a row of per-period bonus tiles drawn by
 * DailyBonusRowItemView, and an action button. The button's label, colors and enabled flag come
 * from which bonus period contains the current time, whether that bonus is completed and whether
 * RewardAdManager reports a loaded ad. The enabled button asks the view model to show a reward ad
 * through an activity-result launcher, and a RESULT_OK result makes the view model fetch the bonus
 * data again.
 */
package io.drasavia.ui.screens.popup.mission

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.model.DailyBonusItem
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.compose.DrasaviaButton
import io.drasavia.ui.compose.gradientButtonForLoading
import io.drasavia.ui.screens.home.model.DailyBonusViewModel
import io.drasavia.ui.screens.home.model.MainDailyBonusModel
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.dp

/**
 * Popup body; the view model defaults to the one scoped to the current owner, so callers normally
 * pass nothing.
 */
@Composable
fun DailyBonusView(viewModel: DailyBonusViewModel = viewModel()) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .width(300.dp)
                .height(464.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.popupBackground))
        ) {
            // Branches on the state value read at composition time; each branch renders only
            // inside the 300x464 clipped card.
            when (viewModel.state.value) {
                is MainDailyBonusModel.DailyBonusUiState.Loading -> {
                    LoadingIndicator(
                        modifier = Modifier
                            .width(300.dp)
                            .height(520.dp)
                    )
                }
                is MainDailyBonusModel.DailyBonusUiState.Success -> {
                    // remember has no key, so data keeps the first Success instance read while
                    // this branch stays composed; a later Success only shows if the branch leaves
                    // composition first.
                    val data = remember {
                        mutableStateOf(viewModel.state.value as MainDailyBonusModel.DailyBonusUiState.Success)
                    }
                    val activity = data.value.response.data.activity
                    val dailyBonus = data.value.response.data.todayDailyBonus
                    // Keeps the image's own proportions at full card width, e.g. a 600x300 image
                    // gives 2.0, so it is drawn half as tall as the card is wide.
                    val aspectRatio = activity.imageWidth.toFloat() / activity.imageHeight

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .semantics {
                            }
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        LazyColumn(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            item {
                                Image(
                                    painter = rememberAsyncImagePainter(activity.imageUrl),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(aspectRatio),
                                    contentScale = ContentScale.Fit
                                )
                            }
                            item {
                                Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                                    // Each tile applies weight(1f), so all bonus periods share the
                                    // row width equally.
                                    dailyBonus.forEach { DailyBonusRowItemView(it) }
                                }
                            }
                        }

                        // the bonus whose period contains the current time
                        val now = System.currentTimeMillis()
                        // Both bounds are inclusive, so a now equal to endAt still matches; if
                        // periods overlap, the earliest one in list order wins.
                        val mainDailyBonus = dailyBonus.firstOrNull {
                            (!(now > it.endAt.time || it.startAt.time > now))
                        }
                        // Defaults used when no branch below overrides them: the generic progress
                        // label, a disabled button, and the same disable color for background and
                        // text.
                        var progressBarStageList = stringResource(R.string.progressDailyBonus)
                        var isEnable = false
                        var progressBarBackgroundColor =
                            colorResource(R.color.progressDailyBonusDisableText)
                        var progressBarTextColor =
                            colorResource(R.color.progressDailyBonusDisableText)

                        if (mainDailyBonus == null) {

                            // No period is active, so every item that has not started yet
                            // overwrites the label, and the last such item in list order wins; if
                            // all periods have ended, the default label stays.
                            dailyBonus.forEachIndexed { _, item ->
                                if (now < item.startAt.time) {
                                    progressBarStageList = stringResource(R.string.dailyBonusStartWith, item.periodText)
                                }
                            }
                        } else {
                            // Publishes the active bonus's completed flag into the manager's
                            // shared state; this runs during composition, so it is written again
                            // on every recomposition of this branch.
                            RewardAdManager.getInstance()._isAllCompleted.value =
                                mainDailyBonus.completed
                            if (mainDailyBonus.completed) {
                                // A completed final period falls back to the generic label;
                                // otherwise the label points at the next period, found via indexOf
                                // (equality-based, first match).
                                if (mainDailyBonus == dailyBonus.last()) {
                                    progressBarStageList = stringResource(R.string.progressDailyBonus)
                                } else {
                                    val index = dailyBonus.indexOf(mainDailyBonus)
                                    progressBarStageList = stringResource(R.string.dailyBonusStartWith, dailyBonus[index + 1].periodText)
                                }
                            } else {
                                progressBarStageList = stringResource(R.string.progressDailyBonusNotyetGet)
                                // Collected only while the active bonus is unfinished; a change in
                                // isLoaded recomposes this block and can flip the button to its
                                // enabled look.
                                val isAdRequesting = RewardAdManager.getInstance().isLoaded.collectAsStateWithLifecycle()
                                trace("### #### UNLOCK rewardedAd Rewarded 準備 : isLoaded = $isAdRequesting")
                                // Without a loaded ad the button stays disabled and shows the
                                // not-yet-received label.
                                if (isAdRequesting.value) {
                                    progressBarStageList = stringResource(R.string.dailyBorusGetPlay)
                                    isEnable = true
                                    progressBarBackgroundColor =
                                        colorResource(R.color.dailyBonusButtonBackground)
                                    progressBarTextColor =
                                        colorResource(R.color.layoutBackgroundSubRedText)
                                }

                            }
                        }


                        // Registered on every Success composition so it survives recomposition;
                        // any result code other than RESULT_OK is ignored and no refetch happens.
                        val activityResultLauncher =
                            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                                if (result.resultCode == Activity.RESULT_OK) {
                                    viewModel.fetchDailyBonus()
                                }
                            }

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("dailyBonusPlayButton")
                                .padding(bottom = 10.dp)
                        ) {
                            // The click lambda captures isEnable and mainDailyBonus from the
                            // composition that drew it, so a stale click can only act on values
                            // shown at that moment.
                            gradientButtonForLoading(
                                buttonText = progressBarStageList,
                                backgroundColor = progressBarBackgroundColor,
                                textColor = progressBarTextColor,
                                textSize = 12,
                                height = 48,
                                onClick = {
                                    if (isEnable && mainDailyBonus != null) {
                                        // The launcher is passed along so the ad flow can report
                                        // back through the RESULT_OK callback above.
                                        viewModel.showRewardAd(context, mainDailyBonus, activityResultLauncher)
                                    }
                                }
                            )
                        }
                    }
                }
                is MainDailyBonusModel.DailyBonusUiState.Error -> {
                    // Called directly in composition, so the toast runs again whenever this branch
                    // recomposes, and the card stays empty in the error state.
                    context.showToast((viewModel.state.value as MainDailyBonusModel.DailyBonusUiState.Error).message)
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Safe cast: if the context is not an Activity, pressing back does nothing.
        DrasaviaButton(
            text = stringResource(R.string.back_button),
            modifier = Modifier
                .wrapContentWidth()
                .height(36.dp)
                .padding(horizontal = 16.dp),
            fontSize = 20,
            backgroundColor = Color.White,
            textColor = Color.Black,
            onClick = {
                (context as? Activity)?.finish()
            })
    }
}

/**
 * Draws one bonus tile; the RowScope receiver is needed for weight, so it can only be called
 * inside a Row.
 */
@Composable
fun RowScope.DailyBonusRowItemView(dailyBonusItem: DailyBonusItem){

    val now = System.currentTimeMillis()
    // Uses the same inclusive bounds as the active-bonus lookup, so the highlighted tile matches
    // the period driving the button.
    val isAvailable = now <= dailyBonusItem.endAt.time && dailyBonusItem.startAt.time <= now

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(112.dp)
            .clip(RoundedCornerShape(8.dp))
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The stage header is dimmed to 0.4 alpha for periods that are not running now.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (isAvailable) 1f else 0.4f)
                .height(24.dp)
                .background(colorResource(R.color.layoutBackgroundSubRed)),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = dailyBonusItem.stage,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = dp(14),
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = dp(12)
                )
            )
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // A 10% alpha layer of the header color, drawn first so it tints the background behind
            // the reward content.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.1f)
                    .background(colorResource(R.color.layoutBackgroundSubRed))
            )

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Completed bonuses show the local "item received" icon in place of the remote
                // reward image; Coil accepts a drawable resource id as its model.
                val painter = if (dailyBonusItem.completed){
                    rememberAsyncImagePainter(R.drawable.icon_item_get)
                }else {
                    rememberAsyncImagePainter(dailyBonusItem.rewardImageUrl)
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Fit
                )

                // Period text uses the accent color only while the period is running, otherwise
                // the muted text color.
                Text(
                    text = dailyBonusItem.periodText,
                    modifier = Modifier,
                    style = TextStyle(
                        color = colorResource(if (isAvailable) R.color.layoutBackgroundSubRed else R.color.textDemiColor),
                        fontSize = dp(11),
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center,
                        lineHeight = dp(12)
                    )
                )
            }
        }
    }
}
