package app.serial

import app.callbacks.DeferredAction
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import support.BasePolymorphicSerializer

/**
 * Serializer for polymorphic values based on [baseClass].
 *
 * @param baseClass represents a class which is base for all serializable subclasses.
 */
class PolymorphicSerializer<Base : Any>(val baseClass: KClass<Base> ) : BasePolymorphicSerializer<Base>() {

    /**
     * This list is always empty.
     */
    val typeArguments: List<Any> = emptyList()

    /**
     * The descriptor is built on first access, not at construction. With PUBLICATION, only one
     * built value is ever kept.
     */
    private val descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION, DeferredAction(this, 2))

    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value as SerialDescriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
