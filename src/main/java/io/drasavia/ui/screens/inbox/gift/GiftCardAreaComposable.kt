/*
 * Wraps a gift list and its confirm, watch-ad and receive callbacks in an object whose composable
 * invoke passes them unchanged to GiftCardArea.
 */
package io.drasavia.ui.screens.inbox.gift

import androidx.compose.runtime.Composable
import collections.GiftItemList

class GiftCardAreaComposable(
    private val giftItemList: GiftItemList,

    private val onClickConfirm: (String?, Int, String?) -> Unit,
    private val onClickWatchAd: (String?, Int) -> Unit,
    private val onClickReceive: (String?, Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        GiftCardArea(
            giftItemList,
            onClickConfirm,
            onClickWatchAd,
            onClickReceive
        )
    }
}
