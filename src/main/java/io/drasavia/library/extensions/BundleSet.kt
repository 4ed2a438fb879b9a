/*
 * Writes each key-value pair into the receiving Bundle with the typed put method that matches the
 * value's runtime type, then returns that same Bundle so calls can be chained. Branches are tested
 * top to bottom, and a value that fits several is stored by the first one. So a String goes to
 * putString rather than putCharSequence, and an object that is both Parcelable and Serializable is
 * parceled. A value that no branch accepts is passed to trace with its key, and no put call is
 * made for it.
 */
package io.drasavia.library.extensions

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Pairs are applied in argument order, and a Bundle keeps one value per key, so a repeated key
 * ends up with the later value: put("a" to 1, "a" to "x") leaves "a" holding the String "x".
 */
fun Bundle.put(vararg args: Pair<String, Any?>): Bundle {
    args.forEach {
        // Pair.second is a property from another module, so Kotlin cannot smart-cast it after an
        // is check, and each branch casts it again explicitly. Boxed numbers match by exact type:
        // 5 goes to putInt, 5L to putLong, and 5.toShort() to putShort.
        when (it.second) {
            // Every is test is false for null, so without this branch a null value would fall to
            // the final else; here the key is stored with a null String instead.
            null -> putString(it.first, null)
            is Boolean -> putBoolean(it.first, it.second as Boolean)
            is BooleanArray -> putBooleanArray(it.first, it.second as BooleanArray)
            is Bundle -> putBundle(it.first, it.second as Bundle)
            is Byte -> putByte(it.first, it.second as Byte)
            is ByteArray -> putByteArray(it.first, it.second as ByteArray)
            is String -> putString(it.first, it.second as String?)
            is Char -> putChar(it.first, it.second as Char)
            is CharArray -> putCharArray(it.first, it.second as CharArray)
            is CharSequence -> putCharSequence(it.first, it.second as CharSequence?)
            is Double -> putDouble(it.first, it.second as Double)
            is DoubleArray -> putDoubleArray(it.first, it.second as DoubleArray)
            is Float -> putFloat(it.first, it.second as Float)
            is FloatArray -> putFloatArray(it.first, it.second as FloatArray)
            is Short -> putShort(it.first, it.second as Short)
            is ShortArray -> putShortArray(it.first, it.second as ShortArray)
            is Int -> putInt(it.first, it.second as Int)
            is IntArray -> putIntArray(it.first, it.second as IntArray)
            is Long -> putLong(it.first, it.second as Long)
            is LongArray -> putLongArray(it.first, it.second as LongArray)
            is Parcelable -> putParcelable(it.first, it.second as Parcelable?)
            is Serializable -> putSerializable(it.first, it.second as Serializable?)
            is Array<*> ->
                when {
                    it.second.isNotNullOrEmpty()
                            && (it.second as Array<*>).all { v -> v is String }
                    -> putStringArray(it.first, (it.second as Array<*>).map { v -> v as String }.toTypedArray())
                    it.second.isNotNullOrEmpty()
                            && (it.second as Array<*>).all { v -> v is CharSequence }
                    -> putCharSequenceArray(it.first, (it.second as Array<*>).map { v -> v as CharSequence }.toTypedArray())
                    it.second.isNotNullOrEmpty()
                            && (it.second as Array<*>).all { v -> v is Parcelable }
                    -> putParcelableArray(it.first, (it.second as Array<*>).map { v -> v as Parcelable }.toTypedArray())
                    else -> trace(it.first + " の配列における型パラメータが Bundle で扱えない.")
                }
            is ArrayList<*> ->
                when {
                    it.second.isNotNullOrEmpty()
                            && (it.second as ArrayList<*>).all { v -> v is String }
                    -> putStringArrayList(it.first, ArrayList((it.second as ArrayList<*>).map { v -> v as String }))
                    it.second.isNotNullOrEmpty()
                            && (it.second as ArrayList<*>).all { v -> v is CharSequence }
                    -> putCharSequenceArrayList(it.first, ArrayList((it.second as ArrayList<*>).map { v -> v as CharSequence }))
                    it.second.isNotNullOrEmpty()
                            && (it.second as ArrayList<*>).all { v -> v is Int }
                    -> putIntegerArrayList(it.first, ArrayList((it.second as ArrayList<*>).map { v -> v as Int }))
                    it.second.isNotNullOrEmpty()
                            && (it.second as ArrayList<*>).all { v -> v is Parcelable }
                    -> putParcelableArrayList(it.first, ArrayList((it.second as ArrayList<*>).map { v -> v as Parcelable }))
                    else -> trace(it.first + " の ArrayList における型パラメータが Bundle で扱えない.")
                }
            else -> trace(it.first + "に対応する値が解釈できない.")
        }
    }
    // Returning the receiver lets a call such as Bundle().put("id" to 1) be passed straight on.
    return this
}
