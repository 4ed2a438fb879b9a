/*
 * Mutable campaign record that keeps its three end times as raw strings and nests the inviter and
 * invitee objects.
 */
package io.drasavia.model

data class CampaignItem(
    var title: String,
    var description: String,
    var invitationEndAt: String,
    var invitedEndAt: String,
    var campaignEndAt: String,
    var priorityMenu: String,
    var guest: Boolean,
    var inviter: InviterItem,
    var invitee: InviteeItem
)
