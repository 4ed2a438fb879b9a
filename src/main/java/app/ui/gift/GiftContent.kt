/*
 * Renders a list of gift cards with expiry labels and routes each card's click to one of the
 * caller's callbacks. GiftCardArea asks each GiftItem for its GiftItemSet through findGiftItem. It
 * then draws either a circle-image card (free and paid coin sets) or an image card (campaign and
 * fixed coin sets). GiftContent splits the list into the first two gifts and the rest, and hands
 * both with the campaign data to gifts inside a LazyColumn. expireTime turns a remaining-day count
 * into an ExpireLabel of text plus colour, and both card kinds use it.
 */
package app.ui.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.inbox.gift.GiftItemSet
import io.drasavia.utils.getQuantityTime
import kotlinx.collections.immutable.ImmutableList

@Composable
fun GiftCardArea(
    giftItemList: ImmutableList<GiftItem>,
    onClickConfirm: (GiftItem, GiftItemSet, String?) -> Unit,
    onClickWatchAd: (GiftItem, GiftItemSet) -> Unit,
    onClickReceive: (GiftItem, GiftItemSet) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A gift whose findGiftItem returns null matches no branch and renders nothing, so it is
        // dropped silently.
        giftItemList.forEach { gift ->
            val giftAreaModel = gift.findGiftItem()
            giftAreaModel?.run {
                when (giftAreaModel) {
                    GiftItemSet.GiftFreeCoin,
                    GiftItemSet.GiftPaidCoinTypeA,
                    GiftItemSet.GiftPaidCoinTypeB,
                    GiftItemSet.GiftPaidCoinTypeC -> {
                        // Ad gifts are identified by their lowercase item key
                        val isAdItem = "AD_LOADING".lowercase() == gift.item || "AD_TICKET".lowercase() == gift.item
                        // isEnabled receives isAdItem. The click goes to onClickWatchAd for the
                        // two ad keys and to onClickReceive for any other gift in these sets.
                        GiftAreaWithCircleImage(
                            imageUrl = gift.imageUrl,
                            isReceived = gift.received,
                            receiveDateTime = gift.giftReceivedDate,
                            title = gift.title,
                            description = gift.description,
                            expireTime = expireTime(gift.expireRemained),
                            giftType = giftAreaModel.giftType,
                            isEnabled = isAdItem,
                            null,
                            onClick = {
                                if (isAdItem) onClickWatchAd(gift, giftAreaModel) else onClickReceive(gift, giftAreaModel)
                            }
                        )
                    }

                    GiftItemSet.GiftCampaign,
                    GiftItemSet.GiftFixedCoinTypeA,
                    GiftItemSet.GiftFixedCoinTypeB -> {
                        // checkNotNull throws IllegalStateException when one of these three sets
                        // has a null coinIcon. onClickConfirm receives gift.item as its nullable
                        // third argument.
                        GiftAreaWithImage(
                            imageUrl = gift.imageUrl,
                            title = gift.title,
                            description = gift.description,
                            expireTime = expireTime(gift.expireRemained),
                            giftType = giftAreaModel.giftType,
                            coinIcon = checkNotNull(giftAreaModel.coinIcon).toInt(),
                            null,
                            onClick = { onClickConfirm(gift, giftAreaModel, gift.item)},
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun GiftContent(
    gifts: ImmutableList<GiftItem>,
    campaign: LimitCoinCampaign?,
    campaignCoinRemained: Int,
    onClickConfirm: (GiftItem, GiftItemSet, String?) -> Unit,
    onClickWatchAd: (GiftItem, GiftItemSet) -> Unit,
    onClickReceive: (GiftItem, GiftItemSet) -> Unit,
    onClickGetCoin: () -> Unit,
    modifier: Modifier = Modifier
) {
    // take(2) returns fewer items when the list is shorter, so an empty or one-item list gives an
    // empty bottomItems.
    val topItems = gifts.take(2)
    // filterNot compares by equality, not position. A later gift equal to one of the first two is
    // also excluded, so five distinct gifts give 2 top and 3 bottom.
    val bottomItems = gifts.filterNot { it in topItems }
    val contentPadding = PaddingValues(horizontal = 20.dp, vertical = 24.dp)

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(DrasaviaTheme.colors.background),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        gifts(
            campaignCoinRemained,
            topItems,
            campaign,
            bottomItems,
            onClickConfirm,
            onClickWatchAd,
            onClickReceive,
            onClickGetCoin
        )
    }

}
/**
 * This is composable because it reads LocalContext and stringResource, so it can only be called
 * during composition, as both cards do.
 */
@Composable
fun expireTime(remainedDay: Long): ExpireLabel {
    val context = LocalContext.current
    val expireTime = getQuantityTime(context, remainedDay)
    // Zero remaining days always shows the "today" text, whatever getQuantityTime produced.
    val expireLabel: ExpireLabel = if (remainedDay == 0L) {
        ExpireLabel(
            stringResource(R.string.expire_time_today),
            DrasaviaTheme.colors.secondaryText
        )
    } else if (expireTime.contains(stringResource(R.string.minutes))) {
        ExpireLabel(
            stringResource(R.string.expire_time, expireTime),
            DrasaviaTheme.colors.highlight
        )
    } else {
        // An empty formatted time falls back to "1" followed by the localized hour word, so the
        // label is never left blank.
        ExpireLabel(
            stringResource(
                R.string.expire_time,
                if (expireTime.isEmpty()) {
                    "1${stringResource(R.string.hour)}"
                } else {
                    expireTime
                }
            ),
            DrasaviaTheme.colors.secondaryText
        )
    }
    return expireLabel
}
