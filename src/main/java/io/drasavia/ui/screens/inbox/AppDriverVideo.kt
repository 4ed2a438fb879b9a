/*
 * Pairs a LimitCoinCampaign with a URL string for its video.
 */
package io.drasavia.ui.screens.inbox

import io.drasavia.model.LimitCoinCampaign

data class AppDriverVideo(val videoCampaign: LimitCoinCampaign, val videoCampaignURL: String)
