package io.drasavia.ui.screens.inbox.gift

import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.GiftTapRule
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
        // Picks which callback runs from the boolean result of GiftTapRule.receivesOnTap on the item; both callbacks
        // receive the same distributionType and id.
        if (GiftTapRule.receivesOnTap(giftItem.item)) onClickReceive(giftItem.distributionType, giftItem.id)
        else onClickWatchAd(giftItem.distributionType, giftItem.id)
    }
}
