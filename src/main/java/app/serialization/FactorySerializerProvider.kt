/*
 * Produces a serializer on every call by passing the type-argument serializers to the stored
 * function.
 */
package app.serialization

import kotlinx.serialization.KSerializer

class FactorySerializerProvider(val provider: (List<KSerializer<*>>) -> KSerializer<*>) : SerializerProvider() {
    override fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
        return provider.invoke(typeArgumentsSerializers)
    }
}
