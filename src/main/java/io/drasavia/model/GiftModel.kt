/*
 * Gift list response whose sync prunes the gift list in place, keeping only entries that
 * findGiftItem could resolve.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.ui.screens.inbox.gift.GiftItemSet

data class GiftModel(
    override var result: Result,
    var data: GiftData
) : BaseResponse() {
    override fun sync() {
        // drop gifts whose item type matches no known GiftItemSet
        data.gifts.removeAll { item ->
            GiftItemSet.entries.toTypedArray().forEach {
                // A null gift yields a null item, which equals no name, so it is removed as well.
                if (item?.item.equals(it.name.lowercase())) return@removeAll false
            }
            true
        }
    }
}
