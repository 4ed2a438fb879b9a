package io.drasavia.ui.screens.inbox.gift

/**
 * The kinds of gift an inbox item can hold. A gift's `item` field is the entry name in lowercase
 * ("coin", "ticket", "ad_loading", "ad_ticket", "ad"); gifts of any other kind are dropped.
 */
enum class GiftItemSet {
    COIN, TICKET, AD, AD_LOADING, AD_TICKET;

    /** The badge count shown for this kind while its card has nothing else to show. */
    fun count(): Int = 1

    companion object {
        /**
         * Compares with the lowercased entry name. "ad_ticket" matches AD_TICKET, but "AD" or null
         * matches nothing.
         */
        private fun of(item: String?): GiftItemSet? = entries.find { it.name.lowercase() == item }

        /** Gifts received with one tap (coins and tickets). */
        @JvmStatic
        fun isReceiveType(item: String?): Boolean = of(item) == COIN || of(item) == TICKET

        /** Gifts received after watching an ad. */
        @JvmStatic
        fun isAdType(item: String?): Boolean = of(item) == AD || of(item) == AD_LOADING || of(item) == AD_TICKET

        /**
         * Always the same result as isReceiveType.
         */
        @JvmStatic
        fun isCoinOrTicket(item: String?): Boolean = isReceiveType(item)
    }
}
