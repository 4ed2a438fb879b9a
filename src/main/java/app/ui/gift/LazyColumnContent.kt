/*
 * Adds up to four lazy-list items in a fixed order: top ads, gift cards, the campaign balance
 * area, then gift entries. Each item is skipped when its input is empty, null or not positive.
 */
package app.ui.gift

import androidx.compose.foundation.lazy.LazyListScope
import io.drasavia.model.LimitCoinCampaign

/**
 * Adds the gift screen's items to the list. Each part is only added when it has something to show.
 */
fun LazyListScope.giftListContent(
    topAdsCount: Int,
    giftCards: List<Any?>,
    campaign: LimitCoinCampaign?,
    giftEntries: ArrayList<Any?>,
    cardOnShow: (Any?, Any?, Any?) -> Unit,
    cardOnClick: (Any?, Any?) -> Unit,
    loadNext: (Any?, Any?) -> Unit,
    changeExpandedState: () -> Unit,
) {
    // A `topAdsCount` of zero or below adds no ad item.
    if (topAdsCount > 0) {
        item { TopAds(adCount = topAdsCount) }
    }

    // `takeIf` turns an empty list into null, so an empty `giftCards` adds no card item.
    val giftCardsSafe = giftCards.takeIf { it.isNotEmpty() }
    if (giftCardsSafe != null) {
        item { GiftCardItem(giftCardsSafe, cardOnShow, cardOnClick, loadNext) }
    }

    campaign?.let { item { balanceArea(it, changeExpandedState) } }

    val giftEntriesSafe = giftEntries.takeIf { it.isNotEmpty() }
    if (giftEntriesSafe != null) {
        item { GiftCardItem(giftEntriesSafe, cardOnShow, cardOnClick, loadNext) }
    }
}
