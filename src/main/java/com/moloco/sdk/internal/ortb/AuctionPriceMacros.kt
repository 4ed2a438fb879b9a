/*
 * Returns a new bid response in which every bid's adm, and its nurl when present, have each
 * literal ${AUCTION_PRICE} replaced with that bid's price text.
 */
package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.ortb.model.BidModel
import com.moloco.sdk.internal.ortb.model.BidResponseModel
import com.moloco.sdk.internal.ortb.model.SeatBidModel

/**
 * The dollar sign and braces are escaped so that the pattern matches the literal macro text.
 */
private val AUCTION_PRICE_REGEX = Regex("\\\$\\{AUCTION_PRICE\\}")

/**
 * Applies auction price macros, replacing "${AUCTION_PRICE}" in adm and nurl with the bid price.
 */
fun BidResponseModel.applyAuctionPrice() = BidResponseModel(seatBids.map { seatBid ->
    SeatBidModel(seatBid.bids.map { bid ->
        val priceStr = bid.price?.toString() ?: ""
        // A bid price of 1.5 turns "p=${AUCTION_PRICE}" into "p=1.5", and a null price removes the
        // macro.
        BidModel(
            adm = bid.adm.replace(AUCTION_PRICE_REGEX, priceStr),
            price = bid.price,
            nurl = bid.nurl?.replace(AUCTION_PRICE_REGEX, priceStr),
            extra = bid.extra,
        )
    })
})
