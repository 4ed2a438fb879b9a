/*
 * Serializable holder of an optional url, extension and required flag, each defaulting to null.
 */
package app.consent

import kotlinx.serialization.Serializable

@Serializable
public data class CacheableReplacement(
  public val url: String? = null,
  public val extension: String? = null,
  public val `required`: Boolean? = null,
)
