/*
 * Holds one mutable Boolean per consent item, covering terms, privacy, legal age and marketing
 * notifications.
 */
package io.drasavia.model

data class Consents(
    var termsOfUse: Boolean,
    var guestTermsOfUse: Boolean,
    var privacyPolicy: Boolean,
    var legalAge: Boolean,
    var allowedMarketingNotification: Boolean,
    var privacyCollectionAndUse: Boolean,
    var guestPrivacyCollectionAndUse: Boolean
)
