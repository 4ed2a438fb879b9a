/*
 * Holds a result message and a flag for a first-time coin purchase.
 */
package io.drasavia.model

data class PaymentResultItem(
    var resultMessage: String,
    var isFirstTimeCoinPurchased: Boolean
)
