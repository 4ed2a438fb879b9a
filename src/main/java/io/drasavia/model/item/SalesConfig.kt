/*
 * Holds an item's sale terms: type, purchase and rental prices, availability flags, event tags and
 * string lists for rental and purchase; the companion builds one fixed sample.
 */
package io.drasavia.model.item

/**
 * Every field is var and the lists are mutable, so any holder can change an instance after it is
 * built.
 */
data class SalesConfig(
    var type: String?,
    var originalType: String?,
    var rentable: Boolean?,
    var purchasable: Boolean?,
    var originalPrice: Int,
    var price: Int,
    var coinBackPrice: Int = 0,
    var rentableRemained: Long?,
    var rentalPrice: Int = 0,
    var originalRentalPrice: Int = 0,
    var free: Boolean,
    var event: ArrayList<String>,
    var rentAllowedWith: ArrayList<String>,
    var purchaseAllowedWith: ArrayList<String>,
    /** Set on the paid chapter that a free chapter of the same volume was merged into. */
    var isFreeIncreased: Boolean = false,
    var freeStatusCodes: ArrayList<String>? = null,
) {
    companion object {
        /**
         * Each call returns a new instance with new lists, so changing one sample never affects
         * another. The price is 90 against an original of 100, rental is 30 against 50, and
         * freeStatusCodes stays null.
         */
        fun mock(): SalesConfig {
            return SalesConfig(
                type = "coin",
                originalType = "coin",
                rentable = true,
                purchasable = true,
                originalPrice = 100,
                price = 90,
                coinBackPrice = 10,
                rentableRemained = 3600L,
                rentalPrice = 30,
                originalRentalPrice = 50,
                free = false,
                event = ArrayList(),
                rentAllowedWith = ArrayList(),
                purchaseAllowedWith = arrayListOf("coin")
            )
        }
    }
}
