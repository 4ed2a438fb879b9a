/*
 * Binds one gift to the confirm callback, passing its distributionType, id and urlScheme when
 * invoked.
 */
package io.drasavia.ui.screens.inbox.gift

import io.drasavia.model.GiftItem

/**
 * 確認按鈕的 onClick 事件
 */
private class GiftCardAreaConfirm(
    private val onClickConfirm: (String?, Int, String?) -> Unit,
    private val giftItem: GiftItem,
) : () -> Unit {
    override fun invoke() {
        onClickConfirm(giftItem.distributionType, giftItem.id, giftItem.urlScheme)
    }
}
