/*
 * Mutable wrapper holding one CampaignItem, reached through CampaignModel's data field.
 */
package io.drasavia.model

data class CampaignData(
    var campaign: CampaignItem
)
