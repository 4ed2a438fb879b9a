/*
 * Holds one optional integer status for kotlinx.serialization; its null default lets decoded input
 * omit tcfStatus.
 */
package consent

import kotlinx.serialization.Serializable

@Serializable
data class IABSettings(val tcfStatus: Int? = null)
