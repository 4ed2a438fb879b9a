/*
 * Exposes ModelSerializer through a serializer() accessor typed KSerializer<*>.
 */
package app.consent

import kotlinx.serialization.KSerializer

public object SerializerCompanion {

    public fun serializer(): KSerializer<*> = ModelSerializer

}
