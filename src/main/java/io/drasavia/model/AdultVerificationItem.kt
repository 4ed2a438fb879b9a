/*
 * Mutable verification record holding a status string and optional verified and expiry dates.
 */
package io.drasavia.model

import java.util.Date

data class AdultVerificationItem(var status: String?,
                                 var verifiedAt: Date?,
                                 var expiredAt: Date?
)
