/*
 * Payload of a certification response, holding a single certification item.
 */
package io.drasavia.model

data class CertificationData(
    val certification: CertificationItem
)
