/*
 * Shows the daily mission popup: a dimmed full-screen backdrop with a mission card and a close
 * button below it. DailyMissionView reads the holder's dailyBonusState and draws a loading
 * indicator, an error toast, or the loaded mission. For a loaded mission it stacks a background
 * image, TimerBox, three MissionItemBox rows and a help icon. TimerBox hands its own countdown
 * state to the holder's runTimer. MissionItemBox turns one DailyMissionItem into a reward badge,
 * title, progress and link, with a cleared overlay once the goal is reached.
 */
package io.drasavia.ui.screens.popup.mission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.library.extensions.getSafeColorInt
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DailyMissionData
import io.drasavia.model.DailyMissionItem
import io.drasavia.ui.compose.DrasaviaButton
import io.drasavia.ui.screens.home.model.DailyMissionError
import io.drasavia.ui.screens.home.model.DailyMissionLoading
import io.drasavia.ui.screens.home.model.DailyMissionSuccess
import io.drasavia.ui.screens.home.model.HomeStateHolder
import io.drasavia.utils.openScheme
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.dp

/**
 * The popup fills the screen over a 50% black backdrop, and the card and close button are centered
 * vertically.
 */
@Composable
fun DailyMissionView(
    dailyMissionModel: HomeStateHolder = viewModel()
) {
    val context = LocalContext.current
    // Delegated through getValue, so each change to dailyBonusState recomposes this function and
    // re-runs the when below.
    val uiState by dailyMissionModel.dailyBonusState

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes after size, so the gray background and content cover 300−32 = 268dp by
        // 464−32 = 432dp, inset 16dp on every side.
        Box(
            modifier = Modifier
                .size(300.dp, 464.dp)
                .padding(16.dp)
                .background(color = Color.Gray)
                .wrapContentSize(align = Alignment.BottomEnd)
        ) {
            // Only the three state types are matched; any other value draws nothing inside the
            // card.
            when (uiState) {
                is DailyMissionLoading -> LoadingIndicator(modifier = Modifier.width(300.dp).height(520.dp))
                is DailyMissionError -> {
                    (uiState as DailyMissionError).let {
                        // Runs during composition, so each recomposition while the error state
                        // holds calls showToast again.
                        context.showToast(it.message)
                    }
                }

                is DailyMissionSuccess -> {
                    // Keeps the success state that was seen when this branch first composed. It
                    // lives only while the branch stays in composition.
                    val success = remember {
                        mutableStateOf(uiState as DailyMissionSuccess)
                    }

                    val dailyMissionData = success.value.data.data

                    // Starts with the bundled background. It is replaced only when missionType
                    // equals "special" exactly. A null missionType or any other value keeps the
                    // bundled image.
                    var imageResource = painterResource(id = R.drawable.ic_mission_bg)
                    dailyMissionData?.missionType?.equals("special")?.let { isSpecial ->
                        if (isSpecial) {
                            // Loads backgroundImageUrl asynchronously through Coil and drops the
                            // bundled drawable for special missions.
                            imageResource = rememberAsyncImagePainter(dailyMissionData.backgroundImageUrl)
                        }
                    }

                    // Crop scaling fills the whole card, so the image may be cut at the edges
                    // instead of letterboxed.
                    Image(
                        painter = imageResource,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                    // Sits at the bottom center of the card, on top of the background image that
                    // was drawn before it.
                    Column(
                        modifier = Modifier
                            .wrapContentSize(Alignment.Center)
                            .align(Alignment.BottomCenter)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Gets the holder so the countdown can be driven by the holder's runTimer,
                        // not by this composable.
                        TimerBox(dailyMissionModel, dailyMissionData)

                        Spacer(modifier = Modifier.height(16.dp))

                        // Rows are drawn only when there are exactly three details. With two or
                        // four entries, or null details, no mission rows appear and the timer sits
                        // directly above the help icon.
                        dailyMissionData.details?.let { details ->
                            if (details.size == 3) {
                                // The size check makes getOrNull always succeed here. Each row is
                                // followed by a 6dp gap, the last one included.
                                for (item in 0..2) {
                                    details.getOrNull(item)?.let {
                                        // Every row shares the mission-wide clearImageUrl and
                                        // fontColor. Only the item data differs from row to row.
                                        MissionItemBox(
                                            data = it,
                                            clearImageUrl = dailyMissionData.clearImageUrl,
                                            fontColor = dailyMissionData.fontColor
                                        )
                                    }
                                    Spacer(modifier = Modifier.height(6.dp))
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // The share-style icon is aligned to the right edge of the column. Tapping
                        // it passes helpUrl to openScheme.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_timeline_item_share_white),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.End)
                                .clickable(
                                    onClick = {
                                        // Opens the mission's help page.
                                        context.openScheme(dailyMissionData.helpUrl)
                                    }
                                ),
                            tint = Color.White
                        )
                    }
                }
            }
        }

        // This lies outside the card Box, so the gap and the close button sit below the gray card.
        Spacer(modifier = Modifier.height(16.dp))

        // Closing works only when the composition's context is an Activity. For any other context
        // the safe cast gives null and the click does nothing.
        DrasaviaButton(
            text = stringResource(id = R.string.close_period),
            modifier = Modifier
                .wrapContentWidth()
                .height(36.dp),
            fontSize = 20,
            textColor = Color.White,
            backgroundColor = Color.Black,
            onClick = {
                (context as? Activity)?.finish()
            }
        )
    }
}

/**
 * Draws one mission row. A mission counts as done only when currentValue equals goalValue exactly.
 * For example, 3/3 is done, while 2/3 shows the link icon and stays clickable.
 */
@Composable
fun MissionItemBox(
    data: DailyMissionItem,
    clearImageUrl: String,
    fontColor: String?
) {
    val context = LocalContext.current
    // The cast assumes this row is composed inside an Activity. Any other context makes it throw
    // before anything is drawn.
    val activity = context as Activity
    // Falls back to gray when fontColor is null or getSafeColorInt gives null. The color fills the
    // reward circle and the progress text.
    val colorInt = fontColor?.getSafeColorInt() ?: Color.Gray.toArgb()
    val color = Color(color = colorInt)
    val done = data.goalValue == data.currentValue

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .padding(8.dp)
            .background(Color.White)
            .clickable(
                onClick = {
                    // Unfinished missions open their link
                    if (!done) {
                        // The link opens only when urlScheme is non-null and non-empty. It is
                        // fired as an ACTION_VIEW intent, so the system chooses the handler for
                        // the parsed URI.
                        data.urlScheme?.takeIf { it.isNotEmpty() }?.let { urlScheme ->
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme)))
                        }
                    }
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // SpaceBetween with a weighted middle column keeps the badge on the left and the link icon
        // on the right. The text column takes whatever width is left.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The circle of the resolved color holds the reward icon and amount stacked inside it.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(color),
                contentAlignment = Alignment.TopCenter
            ) {
                Box(modifier = Modifier.fillMaxSize().padding(top = 6.dp), contentAlignment = Alignment.TopCenter) {
                    // A rewardType of exactly "ticket" shows the ticket icon. Any other value,
                    // null included, shows the coin icon.
                    Icon(
                        painter = painterResource(
                            id = if (data.rewardType == "ticket") R.drawable.ic_mission_ticket else R.drawable.ic_mission_coin
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        tint = Color.White
                    )

                    // The 22dp top padding pushes the amount below the 26dp icon, which itself
                    // starts 6dp from the top of the circle.
                    Text(
                        text = data.rewardAmount.toString(),
                        color = Color.White,
                        fontSize = 12.dp(),
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(top = 22.dp)
                    )
                }
            }

            // This spacer adds to the SpaceBetween arrangement, giving at least 8dp between the
            // badge and the text.
            Spacer(modifier = Modifier.width(8.dp))

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title wraps to two lines at most and is then cut with an ellipsis.
                Text(
                    text = data.title,
                    color = colorResource(id = R.color.black),
                    fontSize = 13.dp(),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight with fill=false lets the description shrink and ellipsize. The
                    // progress text after it is never pushed out of the row.
                    Text(
                        text = data.description,
                        color = colorResource(id = R.color.text_secondary),
                        fontSize = 10.dp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .wrapContentWidth()
                            .weight(1f, fill = false)
                            .padding(end = 4.dp)
                    )
                    // Shows progress as current over goal, for example "(2/3)", in the mission's
                    // font color.
                    Text(
                        text = "(${data.currentValue}/${data.goalValue})",
                        color = color,
                        fontSize = 10.dp()
                    )
                }
            }

            // The link icon appears under the same condition as the click handler: a non-empty
            // urlScheme on a mission that is not done.
            data.urlScheme?.let {
                if (it.isNotEmpty() && done.not()) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_mission_link),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp),
                        tint = colorResource(id = R.color.blue)
                    )
                }
            }
        }

        // Drawn last inside the Box, so the overlay covers the whole row, badge and text included.
        if (done) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // A white layer at 80% alpha fades the finished row while leaving its content
                // faintly visible.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                        .alpha(0.8f)
                        .background(Color.White)
                )

                // The clear image is loaded from the shared clearImageUrl and centered over the
                // faded row.
                Image(
                    painter = rememberAsyncImagePainter(clearImageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(200.dp, 30.dp)
                )
            }
        }
    }
}

/**
 * Shows the remaining time as hours and minutes next to a coin icon. It starts from
 * data.remainingSecond and then follows whatever runTimer writes into the state.
 */
@Composable
fun TimerBox(dailyMissionModel: HomeStateHolder, data: DailyMissionData) {
    // The state is remembered once, so later changes to data.remainingSecond do not reset a
    // countdown that is already running.
    val remainingSeconds = remember { mutableStateOf(data.remainingSecond) }

    // 코루틴 시작
    LaunchedEffect(Unit) {
        // Keyed on Unit, so runTimer starts once per entry into composition. Its coroutine is
        // cancelled when TimerBox leaves composition.
        dailyMissionModel.runTimer(remainingSeconds)
    }

    val remains = remainingSeconds.value
    // Whole hours and leftover minutes; seconds are dropped. For example, 7384 seconds gives h = 2
    // and m = 3, shown as "02:03".
    val h = remains / 3600
    val m = remains % 3600 / 60

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .height(34.dp)
                .padding(20.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and time use the mission's font color when it resolves, and black
            // otherwise. The label keeps the default text color.
            val fontColor = data.fontColor?.getSafeColorInt()?.let {
                Color(it)
            } ?: Color.Black

            Text(
                text = stringResource(id = R.string.remains_mission_count),
                modifier = Modifier
                    .padding(start = 17.dp, end = 8.dp)
            )

            Icon(
                painter = painterResource(R.drawable.ic_coin),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = fontColor
            )

            // %02d pads each part to at least two digits. Hours of 100 or more print with three
            // digits.
            Text(
                text = String.format("%02d:%02d", h, m),
                color = fontColor,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(start = 8.dp, end = 17.dp)
            )
        }
    }
}
