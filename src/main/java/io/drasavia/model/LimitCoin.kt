/*
 * Holds image, text, campaign data, click and viewable-impression URLs, and isFullScreen.
 */
package io.drasavia.model

data class LimitCoin(
    val image: LimitCoinImage,
    val text: LimitCoinText,
    val campaign: LimitCoinCampaign,
    val clickURL: String,
    val viewableImpURL: String,
    val isFullScreen: Int
)
