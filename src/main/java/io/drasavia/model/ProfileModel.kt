/*
 * Copies the profile carried by a response into the user and app preference stores each time sync
 * runs. Most nullable push and notify flags fall back to true, while mature acceptance falls back
 * to false and the home filter to an empty string.
 */
package io.drasavia.model

import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

class ProfileModel(override var result : Result, var data: ProfileData) : BaseResponse() {
    /**
     * Each call overwrites the stored values. Nullable email and avatar URL are written even when
     * null, so a missing value clears the stored one.
     */
    override fun sync() {
        trace("##BaseApi## onResponse : ProfileData")
        UserPreference.userId = data.profile.userId
        UserPreference.email = data.profile.email
        UserPreference.nickname = data.profile.nickname
        UserPreference.isGuest = data.profile.guest
        UserPreference.externalIdps = data.profile.externalIdps
        UserPreference.avatarImageUrl = data.profile.avatarImageUrl

        // The total count comes from countOfCoins on the inventory, while the formatted total and
        // the purchased and free split come from its coin object.
        UserPreference.totalCoins = data.profile.inventory.countOfCoins
        UserPreference.totalCoinsFormat = data.profile.inventory.coin.totalCoinsFormat
        UserPreference.purchasedAmount = data.profile.inventory.coin.purchasedAmount
        UserPreference.freeAmount = data.profile.inventory.coin.freeAmount

        UserPreference.ticketAmount = data.profile.inventory.ticket.amount

        AppPreference.isEmailNotify = data.profile.emailNotify ?: true
        UserPreference.acceptMature = data.profile.mature?.acceptMature ?: false

        AppPreference.isAllowMarketingPush = data.profile.allowMarketingPush ?: true
        // Only jp_drasavia also mirrors the subscription flag into the library update setting; other
        // services leave it untouched.
        if (StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.jp_drasavia) {
            AppPreference.isLibraryUpdatePush = data.profile.allowSubscriptionPush ?: true
        }
        AppPreference.isAllowSubscriptionPush = data.profile.allowSubscriptionPush ?: true
        AppPreference.isAllowGiftPush = data.profile.allowGiftPush ?: true
        AppPreference.isAllowEmailNotify = data.profile.allowEmailNotify ?: true

        // Genre codes are joined with commas, so codes A and B give "A,B". A null theme or genre
        // list stores "".
        UserPreference.homeFilter = data.profile.theme?.genres?.map { it.code }?.joinToString(",") ?: ""
        // When userExtraInfo is null, this whole block is skipped and both stored values keep
        // their previous contents. A null cellPhone alone also leaves the stored mobile number
        // unchanged.
        data.profile.userExtraInfo?.let {
            AppPreference.isMarketInfoAgree = it.marketInfoAgree ?: true
            it.cellPhone?.let { UserPreference.mobileNumber = it }
        }
        // Runs after acceptMature has been written, and only when mature is present.
        data.profile.mature?.setPreference()

        // When nightPushAgree is null, the stored night notify setting is left as it was.
        data.profile.nightPushAgree?.apply { AppPreference.isNightNotify = nightPushAgree }
    }
}
