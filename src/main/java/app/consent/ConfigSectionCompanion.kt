/*
 * Provides ConfigSectionSerializer as the KSerializer for ConfigSection through a serializer()
 * call.
 */
package app.consent

import kotlinx.serialization.KSerializer

public object ConfigSectionCompanion {
    public fun serializer(): KSerializer<ConfigSection> = ConfigSectionSerializer
}
