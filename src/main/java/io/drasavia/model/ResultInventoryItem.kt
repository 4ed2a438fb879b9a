package io.drasavia.model

import io.drasavia.model.item.CoinItem

/**
 * The member's inventory in a purchase answer: the coins after the purchase (null when the
 * answer leaves them out).
 */
data class ResultInventoryItem(
    var coin: CoinItem?
)
