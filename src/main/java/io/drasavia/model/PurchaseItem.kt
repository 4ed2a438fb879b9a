/*
 * Describes one purchasable coin offer, whose computed properties expose the price formatted with
 * its unit and the coin counts.
 */
package io.drasavia.model

import io.drasavia.library.extensions.formatCurrency

data class PurchaseItem(
    var id: Int,
    var type: String, // PurchaseType as String value
    var description: String,
    var price: String,
    var unit: String,
    var purchasedAmount: Int, // Coin amount
    var originalFreeAmount: Int, // Original bonus coin amount
    var freeAmount: Int, // Bonus coin amount
    var recommended: Boolean? = false
) {
    var toastPrice: Float = 0F
    val priceValue: String
        get() {
            // Parses price as a Float, so a non-numeric string throws NumberFormatException.
            return price.toFloat().formatCurrency(unit)
        }
    val bonusAmount: Int
        get() {
            return freeAmount
        }
    val purchaseCoins: Int
        get() {
            return purchasedAmount
        }

    fun isEvent(): Boolean {
        // Requires both the exact type string "event" and a non-empty description.
        return type == "event" && description.isNotEmpty()
    }
}
