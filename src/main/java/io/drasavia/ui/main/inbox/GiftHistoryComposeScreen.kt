/*
 * Shows a user's gift history. On entry the screen asks GiftHistoryViewModel to load it, then
 * renders whichever state the model exposes: a progress view, an empty placeholder, a toast for
 * errors, or a list. GiftHistoryComposeScreen casts successful data to GiftData and hands it to
 * giftListContent, which puts one deadline header and then one RewardCard per non-null gift into a
 * LazyColumn. The two previews render RewardCard alone, one with short text and one with very long
 * text.
 */
package io.drasavia.ui.main.inbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.LoadingUiState
import app.compose.activity.SuccessUiState
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDateTime
import io.drasavia.library.extensions.showToast
import io.drasavia.model.GiftData
import io.drasavia.model.GiftItem
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.common.compose.EmptyViewBody
import io.drasavia.ui.search.view.LoadingIndicator

@Composable
fun GiftHistoryComposeScreen(model: GiftHistoryViewModel = viewModel()) {
    // The Unit key makes the load start once, when the screen enters composition, and not again on
    // recomposition.
    LaunchedEffect(Unit) { model.getGiftHistory() }

    // This is re-evaluated on each recomposition, so the screen switches branches as the view
    // model replaces its state.
    when(val currentUiState = model.currentUiState) {
        is LoadingUiState -> {
            LoadingIndicator.ProgressView()
        }
        is SuccessUiState -> {
            val data = currentUiState.data as GiftData
                if (data.gifts.isEmpty()) {
                    val title = stringResource(R.string.referral_no_gift)
                    // The empty placeholder adds the deadline on a new line only when
                    // displayDeadline is non-null; with null, the description is shown alone.
                    EmptyViewBody(
                        icon = R.drawable.img_null_2,
                        title = title,
                        description = stringResource(R.string.referral_no_gift_description) + (data.displayDeadline?.let {
                            "\n " + stringResource(R.string.referral_gift_deadline, it)
                        } ?: "")
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    ) {
                        // Only reached with at least one gift, so the deadline header never
                        // appears above an empty list.
                        giftListContent(data)
                    }
                }
        }
        is ErrorUiState -> {
            // Keyed on Unit, the toast fires once while the error branch stays in composition. It
            // fires again only if the state leaves ErrorUiState and later returns to it.
            LaunchedEffect(Unit) {
                showToast(currentUiState.message)
            }
        }
    }
}

// Deadline header followed by one card per gift
private fun LazyListScope.giftListContent(data: GiftData) {
    // A null displayDeadline is formatted as 0 in the header.
    val deadline = data.displayDeadline ?: 0
    item {
        deadlineItem(deadline)
    }
    // Items are built by index. A null entry still takes a slot in the list but renders nothing.
    items(data.gifts.size) { index ->
        data.gifts[index]?.let {
            RewardCard(
                gift = it
            )
        }
    }
}

@Composable
private fun LazyItemScope.deadlineItem(deadline: Int) {
    // Small, right-aligned line that formats the deadline number into the referral_gift_deadline
    // string.
    Text(
        text = stringResource(R.string.referral_gift_deadline, deadline),
        modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth(),
        style = TextStyle(
            fontSize = 10.sp,
            lineHeight = 12.sp,
            fontWeight = FontWeight(400),
            color = colorResource(id = R.color.as_inbox_contentTitle),
            textAlign = TextAlign.Right,
        )
    )
}

@Preview
@Composable
fun PreviewRewardCard() {
    // receivedAt is null and no other preview sets a date, so the date row is never drawn in a
    // preview.
    RewardCard(
        gift = GiftItem(
            id = 1,
            distributionType = "distributionType",
            item = "item",
            title = "titfasfsdfshjgdshjdsle",
            rewardValue = 100000000,
            description = "descrfsdafsdafas",
            urlScheme = "urlScheme",
            imageUrl = "imageUrl",
            received = true,
            receivedAt = null,
            expireRemained = 0L
        )
    )
}

@Preview
@Composable
fun PreviewRewardCard2() {
    // Very long title and description strings check that the text column wraps and keeps the
    // reward value in view.
    RewardCard(
        gift = GiftItem(
            id = 1,
            distributionType = "distributionType",
            item = "item",
            title = "titfasfsdfshjgdshjtitfasfsdfshjgdshjdsletitfasfsdfshjgdshjdsletitfasfsdfshjgdshjdsletitfasfsdfshjgdshjdsletitfasfsdfshjgdshjdsledsle",
            rewardValue = 100000000,
            description = "desdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafascrfsdafsdafas",
            urlScheme = "urlScheme",
            imageUrl = "imageUrl",
            received = true,
            receivedAt = null,
            expireRemained = 0L
        )
    )
}

@Composable
fun RewardCard(
    gift: GiftItem
) {
    val context = LocalContext.current
    // The Box lets the Divider declared after the Row sit on top of the card's bottom edge,
    // instead of taking its own row.
    Box(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.as_inbox_blackLighterSubTitle)), contentAlignment = Alignment.TopStart) {
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(16.dp)) {
            // weight(1f) gives this column the width left over after the reward row is measured,
            // so long titles wrap instead of pushing the icon and value off the card.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = gift.title,
                    color = colorResource(R.color.as_inbox_contentTitle),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = gift.description,
                    color = colorResource(R.color.as_inbox_fill),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 3.dp, bottom = 11.dp),
                )
                // Copying to a local value lets the null check below smart-cast it. The
                // received-date line only appears when a date is present.
                val receiveAt = gift.receivedAt
                if (receiveAt != null) {
                    // The date is formatted with the saved locale code, and in Korean mode only
                    // when the service type is kr_drasavia. The result is inserted into the
                    // date_hint string.
                    Text(
                        text = stringResource(
                            R.string.date_hint, receiveAt.formatDateTime(
                                appLocale = AppPreference.localeCode,
                                isKorean = StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia

                            )
                        ),
                        color = colorResource(R.color.as_inbox_hideLineDescribeTitle),
                        fontSize = 11.sp,
                    )
                }
            }
            // The icon is picked by substring match on gift.item. "ticket" is tested first, so an
            // item containing both words gets the ticket icon.
            val imageVectorId = if(gift.item.contains("ticket")) {
                R.drawable.ic_ticket_item
            } else if(gift.item.contains("coin")) {
                R.drawable.ic_link_item
            } else {
                R.drawable.ic_coin_item
            }
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(
                        id = imageVectorId
                    ),
                    contentDescription = null,
                    tint = colorResource(R.color.as_inbox_contentTitle),
                    modifier = Modifier
                        .size(20.dp)
                )
                // Printed with plain toString and no digit grouping, so 100000000 shows as
                // "100000000".
                Text(
                    text = gift.rewardValue.toString(),
                    color = colorResource(R.color.as_inbox_contentTitle),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The start and end padding inset the 1dp line by 16dp on each side, matching the Row's
        // padding.
        Divider(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(start = 16.dp, end = 16.dp),
            color = colorResource(R.color.as_inbox_tibet),
            thickness = 1.dp
        )
    }
}
