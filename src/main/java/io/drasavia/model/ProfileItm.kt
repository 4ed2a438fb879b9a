/*
 * Holds one user's profile as a mutable data class. The non-null fields are user id, nickname,
 * guest flag, inventory and external identity providers. Every other field may be null when
 * absent.
 */
package io.drasavia.model

import io.drasavia.model.item.InventoryItem

data class ProfileItm(
        var userId: String,
        var email: String?,
        var nickname: String,
        var guest: Boolean,
        var emailNotify: Boolean?,
        var inventory: InventoryItem,
        var externalIdps: ArrayList<ExternalIdpsItem>,
        var avatarImageUrl: String?,
        var mature: MatureItem?,
        var mobileNumber: String?,
        var userExtraInfo: UserExtraInfo?,
        var nightPushAgree: NightPushAgree?,
        var allowMarketingPush: Boolean?,
        var allowSubscriptionPush: Boolean?,
        var allowGiftPush: Boolean?,
        var allowEmailNotify: Boolean?,
        var theme: ThemeSetting?
)
