/*
 * Copies the response's consent, phone and password flags into AppPreference when sync runs, then
 * picks a user restriction. The choice depends on the store's service type: kr_drasavia checks
 * four consent flags, while other types check terms of use and privacy policy. A pending consent
 * always wins over a password change, which also needs a non-guest user and the store's
 * changePasswordCampaign.
 */
package io.drasavia.model

import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

data class ForegroundModel(
    override var result: Result,
    var data: ForegroundData
) : BaseResponse() {
    override fun sync() {
        // The badge timestamp is only overwritten when a notice date is present; a null keeps the
        // stored value.
        data.unchecked.latestNoticePublishedAt?.let {
            AppPreference.badgeLatestNoticePublishedAt = it.time
        }
        AppPreference.termsOfUse = data.required.consents.termsOfUse
        AppPreference.guestTermsOfUse = data.required.consents.guestTermsOfUse
        AppPreference.privacyPolicy = data.required.consents.privacyPolicy
        AppPreference.legalAge = data.required.consents.legalAge
        AppPreference.allowedMarketingNotification = data.required.consents.allowedMarketingNotification
        AppPreference.cellPhone =data.required.cellPhone
        AppPreference.changePassword = data.required.changePassword
        AppPreference.privacyCollectionAndUse = data.required.consents.privacyCollectionAndUse
        AppPreference.guestPrivacyCollectionAndUse = data.required.consents.guestPrivacyCollectionAndUse
        // Neither branch clears userRestriction, so when no flag is set the earlier stored value
        // stays as it was.
        when(StoreInfo.getInstance().appServiceType) {
            BaseStoreInfo.AppServiceType.kr_drasavia -> {
                if(
                    data.required.consents.termsOfUse ||
                    data.required.consents.guestTermsOfUse ||
                    data.required.consents.privacyCollectionAndUse ||
                    data.required.consents.guestPrivacyCollectionAndUse
                ) {
                    AppPreference.userRestriction = "censents"
                } else if(
                    !UserPreference.isGuest() &&
                    data.required.changePassword &&
                    StoreInfo.getInstance().changePasswordCampaign
                ) {
                    // For example, a guest whose changePassword is true gets no restriction set
                    // here.
                    AppPreference.userRestriction = "changePassword"
                }
            }
            else -> {
                // Here guest consents and privacyCollectionAndUse are ignored; only termsOfUse or
                // privacyPolicy set the consent restriction.
                if(
                    data.required.consents.termsOfUse ||
                    data.required.consents.privacyPolicy
                ) {
                    AppPreference.userRestriction = "censents"
                } else if(
                    !UserPreference.isGuest() &&
                    data.required.changePassword &&
                    StoreInfo.getInstance().changePasswordCampaign
                ) {
                    AppPreference.userRestriction = "changePassword"
                }
            }
        }
    }
}
