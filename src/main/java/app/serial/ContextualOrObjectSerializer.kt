/*
 * Serializes in one of two modes picked by the constructor. Kind 0 defers to whatever contextual
 * serializer the encoder's or decoder's serializers module holds for the given class. Kind 1
 * writes and reads a single Unit as an empty structure. Each constructor sets kind, value and
 * descriptorLazy together, and every member switches on kind to cast them back, so those three
 * must stay in step.
 */
package app.serial

import app.callbacks.DeferredAction
import app.callbacks.MultiOpFunction
import app.util2.buildDescriptor
import descriptors.ContextualDescriptor
import descriptors.SerialDescriptorType
import support.SerializerErrors
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ContextualOrObjectSerializer : KSerializer<Any> {
    /**
     * 0 selects the contextual mode. Any other value takes the Unit branches in descriptor,
     * deserialize and serialize.
     */
    val kind: Int
    /**
     * Holds the KClass in contextual mode and the Unit instance otherwise.
     */
    val value: Any?
    val typeArgumentsSerializers: List<KSerializer<*>>
    /**
     * Holds a ContextualDescriptor in contextual mode and a Lazy descriptor otherwise. The
     * descriptor getter casts to match.
     */
    val descriptorLazy: Any

    constructor(serializableClass: KClass<*>, typeArgumentsSerializers: Array<KSerializer<*>>) {
        kind = 0 // ContextualSerializer

        this.value = serializableClass
        this.typeArgumentsSerializers = typeArgumentsSerializers.asList()

        val serialName = "kotlinx.serialization.ContextualSerializer"

        val serialDescriptorLazy = buildDescriptor(
            serialName,
            kind = SerialDescriptorType.CONTEXTUAL,
            typeParameters = emptyArray<SerialDescriptor>(),
            builder = MultiOpFunction(this, 5)
        )
        descriptorLazy = ContextualDescriptor(serialDescriptorLazy, serializableClass)
    }

    constructor(objectInstance: Unit) {
        kind = 1 // ObjectSerializer

        this.typeArgumentsSerializers = emptyList()
        this.value = objectInstance

        descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION, DeferredAction(this, 4))
    }

    override val descriptor: SerialDescriptor
        get() = when (kind) {
            0 -> descriptorLazy as ContextualDescriptor
            else -> (descriptorLazy as Lazy<SerialDescriptor>).value
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Any {
        return when (kind) {
            0 -> {
                val serialClass = value as KClass<Any>
                // The type argument serializers go with the class into the lookup. When the module
                // has no match, throwSerializerNotFound is called with the class.
                val serializer = decoder.serializersModule.getContextual(
                    serialClass,
                    typeArgumentsSerializers
                ) ?: SerializerErrors.throwSerializerNotFound(serialClass)

                decoder.decodeSerializableValue(serializer)
            }

            else -> {
                val desc = descriptor
                val composite = decoder.beginStructure(desc)
                // In sequential mode no index is read. Otherwise the first index must be -1
                // (decoding done), because the Unit value has no elements and any real index
                // raises SerializationException.
                if (composite.decodeSequentially()) {
                    // Do nothing
                } else {
                    val index = composite.decodeElementIndex(descriptor)
                    if (index != -1) {
                        throw SerializationException("Unexpected index $index")
                    }
                }
                composite.endStructure(desc)
                // Returns the stored instance, not anything read from the input.
                value as Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            0 -> {
                val serialClass = this.value as KClass<Any>

                val serializer = encoder.serializersModule.getContextual(
                    serialClass,
                    typeArgumentsSerializers
                ) ?: SerializerErrors.throwSerializerNotFound(serialClass)

                encoder.encodeSerializableValue(serializer, value)
            }

            else -> {
                // Emits only a begin and end, since the Unit value has no fields to write.
                encoder.beginStructure(descriptor).endStructure(descriptor)
            }
        }
    }
}
