/*
 * Holds everything GiftContent needs (the gift list, the optional campaign, the expiring ticket
 * count, four click callbacks and a modifier) so that the screen content can be invoked later as a
 * composable with no arguments, each value forwarded in declaration order.
 */
package io.drasavia.ui.screens.inbox.gift

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import collections.GiftItemList
import io.drasavia.model.LimitCoinCampaign

class GiftContentComposable(
    private val gifts: GiftItemList,
    private val campaign: LimitCoinCampaign?,
    private val expiringTicketCount: Int,

    private val onClickConfirm: (String?, Int, String?) -> Unit,
    private val onClickWatchAd: (String?, Int) -> Unit,
    private val onClickReceive: (String?, Int) -> Unit,
    private val onClickGetCoin: () -> Unit,

    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        GiftContent(
            gifts,
            campaign,
            expiringTicketCount,
            onClickConfirm,
            onClickWatchAd,
            onClickReceive,
            onClickGetCoin,
            modifier
        )
    }
}
