package io.drasavia.model.item

/**
 * What the member holds: coins, tickets, the free-read gauge and the ad rentals.
 */
data class InventoryItem(
    var countOfCoins: Int,
    var countOfTickets: Int,
    var coin: CoinItem,
    var ticket: TicketItem,
    var readForFree: ReadForFree?,
    var rentWithAdvertisement: RentWithAdvertisement?,
    var rentWithSubscribe: Boolean?
) {
    /** Coin count with grouped digits, e.g. "5,000". */
    val countOfFormatCoins: String get() = "%,d".format(countOfCoins)

    companion object {
        // The coin count is taken from the mock coin's total, so both counts agree.
        fun mock(): InventoryItem {
            val coin = CoinItem.mock()
            return InventoryItem(
                coin.totalCoins, 3, coin, TicketItem(3), ReadForFree.mock(),
                RentWithAdvertisement(1), false
            )
        }
    }
}
