/*
 * Holds a Java Type, a KClass and an optional KType for one type. Equality and hashing cover all
 * three fields, so equal instances behave the same as map or set keys. equals and hashCode must
 * compare the same fields.
 */
package reflect

import java.lang.reflect.Type

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * 타입과 관련된 정보를 제공하는 클래스.
 */
class TypeInfo(
    val reifiedType: Type,
    val type: KClass<*>,
    val kotlinType: KType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false

        if (type != other.type) return false
        if (reifiedType != other.reifiedType) return false
        if (kotlinType != other.kotlinType) return false

        return true
    }

    /**
     * This combines the field hashes with a multiplier of 31. A null kotlinType adds 0, which
     * matches equals treating two null values as equal.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + reifiedType.hashCode()
        result = 31 * result + (kotlinType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TypeInfo(type=${type}, reifiedType=${reifiedType}, kotlinType=${kotlinType})"
}
