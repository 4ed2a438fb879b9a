package io.drasavia.model

/**
 * The marketing flags of a purchase answer: whether this was the member's first coin purchase.
 */
data class ResultMarketingItem(
    var isFirstTimeCoinPurchased: Boolean
)
