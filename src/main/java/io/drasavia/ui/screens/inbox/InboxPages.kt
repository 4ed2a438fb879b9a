package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.message.MessageArea
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.model.MessageItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.inbox.gift.GiftItemSet

/** The pages of the inbox pager, by position. */
enum class InboxTab(val position: Int) {
    /**
     * position is the pager page index and matches CategoriesInbox's order: GIFT on page 0,
     * MESSAGE on page 1.
     */
    GIFT(0),
    MESSAGE(1),
}

/**
 * The gift page: the first two gifts, the limited-coin campaign (when there is one), then the
 * other gifts. Coin and ticket gifts are received with one tap, ad gifts after an ad, and any other
 * gift is checked through its scheme.
 */
@Composable
fun GiftsScreen(
    modifier: Modifier,
    uiState: InboxLoadingState,
    notifications: List<GiftItem>,
    limitCoinNotice: LimitCoinCampaign?,
    onClickConfirm: (String?, Int, String?) -> Unit,
    onClickWatchAd: (String?, Int) -> Unit,
    onClickReceive: (String?, Int) -> Unit,
    onClickGetCoin: () -> Unit,
) {
    // The page counts as empty only with no gifts and no campaign, so a campaign alone still shows
    // the list.
    InboxPage(modifier, uiState, notifications.isEmpty() && limitCoinNotice == null, R.string.inbox_gift_empty) {
        // With 5 gifts, 2 go above the campaign and 3 below it. With 1 gift, nothing is listed
        // below.
        val topItems = notifications.take(2)
        val bottomItems = notifications.drop(2)
        // The "gift_" prefix keeps these keys apart from the "campaign" key. Two gifts with the
        // same id would give duplicate keys, which makes the lazy list throw.
        items(topItems, key = { "gift_${it.id}" }) { gift ->
            GiftRow(gift, onClickConfirm, onClickWatchAd, onClickReceive)
        }
        limitCoinNotice?.let { campaign ->
            item(key = "campaign") { CampaignRow(campaign, onClickGetCoin) }
        }
        items(bottomItems, key = { "gift_${it.id}" }) { gift ->
            GiftRow(gift, onClickConfirm, onClickWatchAd, onClickReceive)
        }
    }
}

/** The message page: one row per message; a tap logs it and opens its scheme. */
@Composable
fun MessagesScreen(
    modifier: Modifier,
    uiState: InboxLoadingState,
    messages: List<MessageItem>,
    @Suppress("UNUSED_PARAMETER") onClickGetCoin: () -> Unit,
) {
    // Read during composition, because the click lambda runs outside it.
    val context = LocalContext.current
    InboxPage(modifier, uiState, messages.isEmpty(), R.string.inbox_message_empty) {
        // Message ids are used as keys directly, so they must be unique within the list.
        items(messages, key = { it.id }) { message ->
            MessageArea(
                title = message.title,
                description = message.description,
                imageUrl = message.imageUrl,
                distributedAtTime = message.distributedAtTime(),
                onClickMessage = { message.onClick(context) }
            )
        }
    }
}

/**
 * Common frame of an inbox page: a spinner while loading, the error text on error, the empty text
 * when there is nothing to list, nothing while hidden, else the list.
 */
@Composable
private fun InboxPage(
    modifier: Modifier,
    uiState: InboxLoadingState,
    isEmpty: Boolean,
    emptyTextRes: Int,
    content: LazyListScope.() -> Unit,
) {
    // TopCenter alignment with the 48 dp top padding places the spinner and the texts at the same
    // height.
    Box(
        modifier = modifier.fillMaxSize().background(DrasaviaTheme.colors.background),
        contentAlignment = Alignment.TopCenter
    ) {
        // Order matters. Loading, hidden and error win over emptiness, so an empty list during a
        // load still shows the spinner.
        when {
            uiState == LoadingState -> CircularProgressIndicator(modifier = Modifier.padding(top = 48.dp))
            uiState == HiddenState -> Unit
            // A null error message shows as blank text.
            uiState is ErrorLoadingState -> PageText(uiState.errorMessage.orEmpty())
            // EmptyState shows the empty text even when items are already present.
            uiState == EmptyState || isEmpty -> PageText(stringResource(emptyTextRes))
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(vertical = 8.dp),
                content = content
            )
        }
    }
}

/**
 * Shared by the error and empty states so both sit in the same place.
 */
@Composable
private fun PageText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 48.dp, start = 20.dp, end = 20.dp),
        color = DrasaviaTheme.colors.textSecondary,
        style = DrasaviaTheme.typography.body
    )
}

@Composable
private fun GiftRow(
    gift: GiftItem,
    onClickConfirm: (String?, Int, String?) -> Unit,
    onClickWatchAd: (String?, Int) -> Unit,
    onClickReceive: (String?, Int) -> Unit,
) {
    // Read during composition for expireTime, which takes a Context.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = gift.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(DrasaviaTheme.shapes.small.dp)),
            placeholder = painterResource(R.drawable.ic_placeholder_image),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text column the remaining width, keeping the button at the row's
        // end.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            Text(
                text = gift.title,
                color = DrasaviaTheme.colors.textPrimary,
                style = DrasaviaTheme.typography.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = gift.description,
                modifier = Modifier.padding(top = 4.dp),
                color = DrasaviaTheme.colors.textSecondary,
                style = DrasaviaTheme.typography.body
            )
            // A received gift shows when it was received, the others how long they stay, in the
            // colour the gift_countdown markup gives (as the gift cell's setHtmlText did).
            Text(
                text = AnnotatedString.fromHtml(gift.giftReceivedDate ?: gift.expireTime(context)),
                modifier = Modifier.padding(top = 4.dp),
                color = DrasaviaTheme.colors.textTertiary,
                style = DrasaviaTheme.typography.caption,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        when {
            // Order matters. A received gift shows the disabled label whatever its kind, and
            // receive kinds are checked before ad kinds. Any other item, including null or an
            // unknown name, falls through to the check button.
            gift.received -> TextButton(onClick = {}, enabled = false) {
                Text(stringResource(R.string.inbox_gift_received))
            }
            GiftItemSet.isReceiveType(gift.item) -> TextButton(onClick = { onClickReceive(gift.distributionType, gift.id) }) {
                Text(stringResource(R.string.inbox_gift_receive))
            }
            GiftItemSet.isAdType(gift.item) -> TextButton(onClick = { onClickWatchAd(gift.distributionType, gift.id) }) {
                Text(stringResource(R.string.inbox_gift_watch_ad))
            }
            else -> TextButton(onClick = { onClickConfirm(gift.distributionType, gift.id, gift.urlScheme) }) {
                Text(stringResource(R.string.inbox_gift_check))
            }
        }
    }
}

@Composable
private fun CampaignRow(campaign: LimitCoinCampaign, onClickGetCoin: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fit keeps the whole campaign icon inside 56 dp, unlike the cropped gift images.
        AsyncImage(
            model = campaign.iconURL,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            contentScale = ContentScale.Fit
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(text = campaign.appealText, color = DrasaviaTheme.colors.textPrimary, style = DrasaviaTheme.typography.title)
            // The point value is shown as plain toString output, with no number formatting.
            Text(text = campaign.point.toString(), color = DrasaviaTheme.colors.accent, style = DrasaviaTheme.typography.body)
        }
        TextButton(onClick = onClickGetCoin) {
            Text(stringResource(R.string.inbox_campaign_get_coin))
        }
    }
}
