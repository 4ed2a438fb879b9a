/*
 * Copies a fetched configuration response into process-wide settings when sync is called. Store
 * URL and version values go into AppPreference. Landing-page path, web-view links, inquiry
 * categories and the external login URL go into Config. Each web-view link that is absent is
 * stored as an empty string, so readers of Config get no null for those.
 */
package io.drasavia.model

import io.drasavia.core.Config
import io.drasavia.library.extensions.isNotNull
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.preferences.AppPreference

data class ConfigModel(override var result: Result, var data: ConfigData) : BaseResponse() {

    override fun sync() {
        // The stored URL changes only when the response has a non-empty one, so a missing or blank
        // value keeps the URL saved earlier.
        data.store?.let { store ->
            store.url?.let { url ->
                if (url.isNotEmpty()) {
                    AppPreference.storeUrl = store.url
                }
            }
        }
        AppPreference.latestSemanticVersion = data.version.latestSemanticVersion
        AppPreference.latestVersionId = data.version.latestVersionId.toInt()
        Config.rentWithTicketPagePath = data.landingPage?.rentWithTicket ?: ""
        Config.linkHelp = data.webview.help ?: ""
        Config.linkPrivacyPolicy = data.webview.privacyPolicy ?: ""
        Config.linkPrivacyCollectionAndUse = data.webview.privacyCollectionAndUse ?: ""
        Config.linkGuestPrivacyCollectionAndUse = data.webview.guestPrivacyCollectionAndUse ?: ""
        Config.linkTermsOfUse = data.webview.termsOfUse ?: ""
        Config.linkNotice = data.webview.notice ?: ""
        Config.linkGuestTermsOfUse = data.webview.guestTermsOfUse ?: ""
        Config.linkYouthProtectionPolicy = data.webview.youthProtectionPolicy ?: ""
        Config.linkBusinessInformation = data.webview.businessInformation ?: ""
        Config.specialCommercialTransaction = data.webview.specialCommercialTransaction ?: ""
        Config.fundSettlement = data.webview.fundSettlement ?: ""
        Config.abj = data.webview.abj ?: ""
        Config.commentGuidelines = data.webview.commentGuidelines ?: ""
        Config.aboutLossGuestWhenChangeAccount = data.webview.aboutLossGuestWhenChangeAccount ?: ""
        // A null category list leaves the previous inquiryList in place instead of clearing it.
        if (data.category.isNotNull()) {
            Config.inquiryList = data.category
        }
        // Unlike the links above, this has no empty-string default: it becomes null whenever
        // externalIdp or its authorizeUrl is missing.
        Config.externalIdpUrl = data.externalIdp?.authorizeUrl
    }

    companion object
}
