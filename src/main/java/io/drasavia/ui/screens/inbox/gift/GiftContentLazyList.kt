/*
 * Fills a lazy list with up to four items in a fixed order: an expiring-coupon notice, a card area
 * for the gifts before the campaign, the limited-coin campaign banner, and a card area for the
 * gifts after it. Each item is added only when it has something to show. Both card areas share the
 * same three gift callbacks, and only the banner uses onClickGetCoin.
 */
package io.drasavia.ui.screens.inbox.gift

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.ktor.util.pipeline.CurrentTheme
import utils.CollectionUtils

private class GiftContentLazyList(
    private val expiringTicketCount: Int,
    private val giftsBefore: List<GiftItem>,
    private val campaign: LimitCoinCampaign?,
    private val giftsAfter: List<GiftItem>,
    private val onClickConfirm: (String?, Int, String?) -> Unit,
    private val onClickWatchAd: (String?, Int) -> Unit,
    private val onClickReceive: (String?, Int) -> Unit,
    private val onClickGetCoin: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Negative counts are skipped just like zero.
        if (expiringTicketCount > 0) {
            lazyListScope.item {
                // 以佔位數字切開字串，讓張數單獨套用顏色
                val text = stringResource(R.string.text_coupon_expiration_notice, 9999999999L)
                // Splitting the formatted text on the placeholder's digits gives the parts around
                // the count, so "Expiring: 9999999999 tickets" yields "Expiring: " and " tickets".
                // If the digits are not found, pref holds the whole text and suff is empty.
                val pref = text.split(9999999999L.toString()).elementAtOrElse(0) { "" }
                val suff = text.split(9999999999L.toString()).elementAtOrElse(1) { "" }
                Text(
                    text = buildAnnotatedString {
                        append(pref)

                        // Only the count digits take the primary color, while pref and suff keep
                        // the Text's color.
                        withStyle(style = SpanStyle(color = DrasaviaTheme.colors.primary400cbf)) {
                            append(
                                expiringTicketCount.toString()
                            )
                        }

                        append(suff)
                    },
                    style = CurrentTheme.s().q,
                    color = CurrentTheme.q().f,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                )
            }
        }

        // An empty list adds no item, so no blank card area appears.
        giftsBefore
            .takeUnless { it.isEmpty() }
            ?.let { list ->
            lazyListScope.item {
                GiftCardArea(
                    CollectionUtils.toGiftItemList(list),
                    onClickConfirm,
                    onClickWatchAd,
                    onClickReceive
                )
            }
        }

        // A null campaign adds no banner, and the banner shows the campaign's icon, appeal text
        // and point.
        campaign?.let {
            lazyListScope.item {
                LimitCoinMissionContent(
                    bannerImgUrl = campaign.iconURL,
                    title = campaign.appealText,
                    userCount = campaign.point,
                    onClickGetCoin = onClickGetCoin
                )
            }
        }

        giftsAfter
            .takeUnless { it.isEmpty() }
            ?.let { list ->
            lazyListScope.item {
                GiftCardArea(
                    CollectionUtils.toGiftItemList(list),
                    onClickConfirm,
                    onClickWatchAd,
                    onClickReceive
                )
            }
        }
    }
}
