/*
 * Supplies one fixed serializer whatever the type arguments are. Equality and hashing follow that
 * serializer, so two providers that wrap the same serializer are equal and hash alike.
 */
package app.serialization

import kotlinx.serialization.KSerializer

class ConstantSerializerProvider(val serializer: KSerializer<*>) : SerializerProvider() {
    override fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
        return serializer
    }

    override fun equals(other: Any?): Boolean {
        return other is ConstantSerializerProvider && other.serializer == serializer
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
