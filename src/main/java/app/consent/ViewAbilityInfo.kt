/*
 * Serializable pair of optional fields, isEnabled and extraVast, both defaulting to null.
 */
package app.consent

import kotlinx.serialization.Serializable

@Serializable
data class ViewAbilityInfo(
    val isEnabled: Boolean? = null,
    val extraVast: String? = null
)
