package io.drasavia.ui.screens.inbox.gift

import io.drasavia.model.GiftItem

private class GiftCardAreaClick(
    private val giftItem: GiftItem,
    private val onClickReceive: (String?, Int) -> Unit,
    private val onClickWatchAd: (String?, Int) -> Unit,
) : () -> Unit {
    /**
     * 切換獎勵領取/看廣告的觸發事件
     */
    override fun invoke() {
        // Gifts received with one tap take the receive callback, the others the ad callback; both
        // callbacks receive the same distributionType and id.
        if (GiftItemSet.isReceiveType(giftItem.item)) onClickReceive(giftItem.distributionType, giftItem.id)
        else onClickWatchAd(giftItem.distributionType, giftItem.id)
    }
}
