/*
 * Holds a campaign's icon URL, appeal text and point amount.
 */
package io.drasavia.model

data class LimitCoinCampaign(
    val iconURL: String,
    val appealText: String,
    val point: Int
)
