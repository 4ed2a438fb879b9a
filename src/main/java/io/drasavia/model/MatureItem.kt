/*
 * Holds the mature-content settings from a response and copies them into UserPreference when
 * setPreference runs. The certified flag, status and date are all derived from the verification
 * status.
 */
package io.drasavia.model

import io.drasavia.library.extensions.formatDate
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

data class MatureItem(
    var acceptMature: Boolean?,
    var adultVerification: AdultVerificationItem?,
    var certificatedMature: Boolean
) {

    fun setPreference() {
        UserPreference.acceptMature = acceptMature ?: false
        // Only an exact "verified" status counts as certified. A null verification, a null status
        // or "expired" all give false.
        certificatedMature = adultVerification?.status?.equals("verified")
            ?: run {
                false
            }
        UserPreference.certificatedMature = certificatedMature

        // A missing verification or status is stored as "unverified".
        UserPreference.certificatedMatureStatus = adultVerification?.status ?: "unverified"

        // The certification date is only updated when a verification status is present
        adultVerification?.status?.let { status ->
            UserPreference.certificatedDate = when (status) {
                "verified" -> {
                    // Both "verified" and "expired" keep verifiedAt, formatted with the app
                    // locale, while any other status clears the date to an empty string.
                    adultVerification?.verifiedAt?.formatDate(AppPreference.localeCode)
                }
                "expired" -> {
                    adultVerification?.verifiedAt?.formatDate(AppPreference.localeCode)
                }
                else -> ""
            }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder("MatureItem(")
        sb.append("acceptMature=").append(acceptMature)
        sb.append(", adultVerification=").append(adultVerification)
        sb.append(", certificatedMature=").append(certificatedMature)
        return sb.append(")").toString()
    }
}
