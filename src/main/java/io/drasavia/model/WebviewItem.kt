/*
 * Holds fourteen nullable, mutable strings, one per named page, as a single value with no logic of
 * its own.
 */
package io.drasavia.model

/**
 * Being a data class, equality, hashCode and copy cover every field, so changing a field alters
 * its hash while it sits in a HashSet.
 */
data class WebviewItem(
    var help: String?,
    var notice: String?,
    var privacyPolicy: String?,
    var privacyCollectionAndUse: String?,
    var guestPrivacyCollectionAndUse: String?,
    var termsOfUse: String?,
    var guestTermsOfUse: String?,
    var youthProtectionPolicy: String?,
    var businessInformation: String?,
    var specialCommercialTransaction: String?,
    var fundSettlement: String?,
    var abj: String?,
    var commentGuidelines: String?,
    var aboutLossGuestWhenChangeAccount: String?

)
