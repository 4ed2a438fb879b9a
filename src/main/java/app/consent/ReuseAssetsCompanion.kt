/*
 * Provides ReuseAssetsSerializer as the KSerializer for ReuseAssets through a serializer() call.
 */
package app.consent

import kotlinx.serialization.KSerializer

public object ReuseAssetsCompanion {
  public fun serializer(): KSerializer<ReuseAssets> = ReuseAssetsSerializer
}
