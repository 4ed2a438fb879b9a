/*
 * Builds the home daily-bonus screen. It shows a banner image, then a row of cards for the bonus
 * periods, then one button whose label and action come from the current time, each period's start
 * and end, whether the period is completed and whether a rewarded ad is loaded. HomeDailyBonusView
 * switches on the view model's state and, on success, lays out the list and the button.
 * DailyBonusRowItemView draws each period card inside that row. A tap is acted on only when a
 * running, uncompleted period has a loaded ad; it passes that period and an activity-result
 * launcher to the model's requestReward. When the launched activity returns, loadDailyBonus is
 * called. Times are read from the system clock during composition, so they change only when the
 * screen recomposes.
 */
package io.drasavia.ui.screens.home.dailybonus

import android.annotation.SuppressLint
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import image.ImageHelper
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DailyBonusItem
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.compose.gradientButtonWithColors
import io.drasavia.ui.screens.home.MainHomeDailyModel
import io.drasavia.ui.search.SearchCommonView
import jp.drasavia.R

/**
 * This must be called inside a Row because it uses RowScope.weight(1f). Each card therefore takes
 * an equal share of the row's width; for example, 3 cards in a 450dp row get 150dp each.
 */
@Composable
fun RowScope.DailyBonusRowItemView(dailyBonusItem: DailyBonusItem) {
    val currentTime = System.currentTimeMillis()
    // Both bounds are inclusive, so a period from 10:00 to 12:00 counts as available at exactly
    // 10:00 and at exactly 12:00. HomeDailyBonusView uses the same test to pick the period the
    // button acts on.
    val isAvailable = currentTime <= dailyBonusItem.endAt.time && dailyBonusItem.startAt.time <= currentTime
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(132.dp)
            .clip(RoundedCornerShape(8.dp))
            .weight(1f),
    ) {
        // stage label
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (isAvailable) 1f else 0.4f)
                .height(32.dp)
                .background(colorResource(R.color.free)),
        ) {
            // The alpha on the parent Box fades this label together with its band, down to 40%
            // when the period is not running.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = dailyBonusItem.stage,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 12.sp,
                    fontWeight = FontWeight(700),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                ),
            )
        }
        // The lower area is 100dp high (132dp minus the 32dp label band). The tint is a separate
        // sibling drawn underneath, so its 10% alpha does not fade the image or the text above it.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // background tint
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.1f)
                    .background(colorResource(R.color.free)),
            )
            // SpaceBetween puts the image at the top and the period text at the bottom, inside
            // 12dp of vertical padding.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Image(
                    modifier = Modifier.size(56.dp),
                    painter = if (dailyBonusItem.completed) {
                        ImageHelper.loadPainter(R.drawable.ico_dailybonus_complete)
                    } else {
                        ImageHelper.loadPainter(dailyBonusItem.rewardImageUrl)
                    },
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.TopCenter,
                )
                Text(
                    modifier = Modifier,
                    text = dailyBonusItem.periodText,
                    style = TextStyle(
                        fontSize = 11.sp,
                        lineHeight = 12.sp,
                        fontWeight = FontWeight(500),
                        color = colorResource(if (isAvailable) R.color.free else R.color.gray050),
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "RememberReturnType")
@Composable
fun HomeDailyBonusView(model: MainHomeDailyModel = viewModel()) {
    val context = LocalContext.current
    Scaffold(
        topBar = {},
    ) {
        // Loading shows SearchCommonView and Error shows a toast. Any other state draws nothing
        // inside the Scaffold.
        when (model.state) {
            is MainHomeDailyModel.DailyBonusUiState.Loading -> {
                SearchCommonView()
            }
            is MainHomeDailyModel.DailyBonusUiState.Error -> {
                // This call runs during composition, so the toast is shown each time this branch
                // composes while the state is Error.
                showToast(context, (model.state as MainHomeDailyModel.DailyBonusUiState.Error).message)
            }
            is MainHomeDailyModel.DailyBonusUiState.Success -> {
                val configuration = LocalConfiguration.current
                val screenWidth = configuration.screenWidthDp
                val itemModifier = when {
                    // Screens 600dp or wider limit the banner and the card row to at most 450dp.
                    // Narrower screens use the full width.
                    screenWidth >= 600 -> Modifier.requiredWidthIn(max = 450.dp)
                    else -> Modifier.fillMaxWidth()
                }
                val isLogin: Boolean = (context is Activity)
                // remember has no keys, so it keeps the Success value from the first time this
                // branch composed. The banner and period list below read that stored value, not
                // model.state.
                val uiStateRef = remember { mutableStateOf(model.state as MainHomeDailyModel.DailyBonusUiState.Success) }
                val activity = uiStateRef.value.response.data.activity
                val dailyBonusList = uiStateRef.value.response.data.todayDailyBonus
                val imageWidth = activity.imageWidth
                val imageHeight = activity.imageHeight
                // The ratio is float-divided. For example, a 750x300 image gives 2.5, and
                // aspectRatio then sets height to width divided by 2.5.
                val imageRatio = imageWidth.toFloat() / imageHeight
                val scope = rememberCoroutineScope()
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics {}
                        .background(colorResource(R.color.bg_base))
                        .padding(top = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // weight(1f) gives the list all the height left over, which keeps the button
                    // Box below pinned at the bottom of the screen.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        item {
                            Image(
                                modifier = itemModifier.aspectRatio(imageRatio),
                                painter = ImageHelper.loadPainter(activity.imageUrl),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                        item {
                            Row(modifier = itemModifier.align(Alignment.CenterHorizontally)) {
                                dailyBonusList.forEach { DailyBonusRowItemView(it) }
                            }
                        }
                    }
                    // find the bonus period that is running now
                    val currentTime = System.currentTimeMillis()
                    // This picks the first period in list order whose inclusive window contains
                    // now. If windows overlap, the earlier list entry wins.
                    val currentItem = dailyBonusList.firstOrNull { item ->
                        item.startAt.time <= currentTime && currentTime <= item.endAt.time
                    }
                    // These defaults apply when no period is running and none is upcoming: the
                    // "ended" label, gray colors, and a button that does nothing.
                    var buttonTitle = stringResource(R.string.todays_dailybonus_ended)
                    var useColors = false
                    var startColor = colorResource(R.color.gray040)
                    var endColor = colorResource(R.color.gray040)
                    if (currentItem == null) {
                        // "Next" here means the first list entry that starts after now. It is
                        // found by list order, not by the earliest start time.
                        val nextItem = dailyBonusList.firstOrNull { item -> currentTime < item.startAt.time }
                        if (nextItem != null) {
                            buttonTitle = stringResource(R.string.next_dailybonus_time, nextItem.periodText)
                        }
                    } else {
                        if (currentItem.completed) {
                            // A completed last period ends the day. Otherwise the label names the
                            // period that follows in the list.
                            buttonTitle = if (currentItem == dailyBonusList.last()) {
                                stringResource(R.string.todays_dailybonus_ended)
                            } else {
                                val index = dailyBonusList.indexOf(currentItem)
                                // index + 1 is always in range here, because the branch above has
                                // already excluded the last element.
                                val nextItem = dailyBonusList[index + 1]
                                stringResource(R.string.next_dailybonus_time, nextItem.periodText)
                            }
                        } else {
                            // The ad-loaded flow is collected only while the current period is
                            // uncompleted. A false or null value falls through to the loading
                            // label.
                            val adState = RewardAdManager.instance.isLoaded.collectAsStateWithLifecycle().value
                            if (adState == true) {
                                // This is the only place useColors becomes true, and the click
                                // handler depends on it.
                                buttonTitle = stringResource(R.string.watch_ads)
                                useColors = true
                                startColor = colorResource(R.color.gradient_start)
                                endColor = colorResource(R.color.gradient_end)
                            } else {
                                buttonTitle = "CM読み込み中"
                            }
                        }
                    }
                    // The launcher is registered on every composition of this branch, whatever the
                    // label. Its callback ignores the result code and reloads the bonus data on
                    // any return.
                    val startForResult = rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.StartActivityForResult(),
                        onResult = { model.loadDailyBonus() },
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("dailyBonusPlayButton")
                            .padding(vertical = 16.dp),
                    ) {
                        // The button is always shown. Taps do something only when useColors is
                        // true and a current period exists, so the "ended", "next" and loading
                        // labels produce a tap that does nothing.
                        gradientButtonWithColors(
                            title = buttonTitle,
                            startColor = startColor,
                            endColor = endColor,
                            fontSize = 20,
                            height = 48,
                            onClick = {
                                if (useColors && currentItem != null) {
                                    // The model receives the running period and the launcher. When
                                    // the launched activity finishes, the launcher's callback
                                    // above calls loadDailyBonus.
                                    model.requestReward(context, currentItem, startForResult)
                                }
                            },
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
