/*
 * Shares one lazily created BUrlTrackerImpl across the process and replaces the auction price
 * macro in URL strings.
 */
package com.moloco.sdk.internal

private val instance: BUrlTrackerImpl by lazy { BUrlTrackerImpl() }

internal fun BUrlTracker(): BUrlTracker = instance

private val AUCTION_PRICE = "\\$\\{AUCTION_PRICE\\}".toRegex()

fun String.substituteMacroses(price: Float?): String {
    // Every literal ${AUCTION_PRICE} is replaced. A price of 1.5f gives "1.5", and a null price
    // removes the macro.
    return replace(AUCTION_PRICE, price?.toString() ?: "")
}
