/*
 * Holds three strings returned for a certification: sessionId, neTradeId and iaSystemUrl.
 */
package io.drasavia.model

data class CertificationItem(
    var sessionId: String,
    var neTradeId: String,
    var iaSystemUrl: String
)
