/*
 * Standalone helpers with no shared state: most build strings with StringBuilder, a few combine
 * numbers, one adds a pair to a list, one indexes a list from its end, one throws on non-null
 * input and one wraps a reflective property reference. Helpers that take a caller's StringBuilder
 * append to it in place. The caller's builder keeps the added text, and the returned String is the
 * builder's whole content, not just the new part.
 */
@file:JvmName("CommonUtilsKt")

package common.util

import android.net.Uri
import android.util.Pair
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

// Small shared helpers for string building, list access and arithmetic.

fun invokeWithSum(a: Int, b: Int, cb: (Int) -> Unit) {
    // The sum is computed before the callback runs and wraps on overflow, so a = Int.MAX_VALUE and
    // b = 1 pass Int.MIN_VALUE.
    cb(a + b)
}

fun throwIfNotNull(x: Any?) {
    // Returns normally only for null; any non-null value, whatever its type, raises
    // ClassCastException.
    if (x != null) {
        throw ClassCastException()
    }
}

fun addPair(list: ArrayList<Pair<String, String>>, key: String, value: String) {
    // Appends to the caller's list, so a repeated key is kept as a separate entry rather than
    // replacing the earlier one.
    list.add(Pair(key, value))
}

fun sumOfFour(
    base: Int,
    offset: Int,
    scale: Int,
    extra: Int,
): Int = base + offset + scale + extra

/**
 * Example: value 5, offset 2, factor 3, addend 1 gives (5 - 2) * 3 + 1 = 10.
 */
fun scaleOffset(value: Float, offset: Float, factor: Float, addend: Float): Float =
    (value - offset) * factor + addend

/**
 * Integer division truncates toward zero before addend is added: value 7, offset 2, divisor 2,
 * addend 1 gives 5 / 2 + 1 = 3.
 */
fun divideOffset(value: Int, offset: Int, divisor: Int, addend: Int): Int =
    (value - offset) / divisor + addend

// Unsigned multiplication of the two values' bits.
fun multiplyULong(a: Long, b: Long): Long =
    (a.toULong() * b.toULong()).toLong()

/**
 * index counts back from the end, with 1 meaning the last element: a list of 3 with index 1 reads
 * list[2]. Index 0, or any index above the size, falls outside the list and throws
 * IndexOutOfBoundsException.
 */
fun getFromEnd(index: Int, list: List<*>): Any? {
    val count = list.size
    return list[count - index]
}

/**
 * Returns everything already in sb plus ch, not ch alone: sb holding "ab" and ch 'c' gives "abc".
 */
fun appendCharAndGet(ch: Char, tag: String, sb: StringBuilder): String =
    sb.append(ch).toString()

fun concatInt(count: Int, prefix: String): String {
    return StringBuilder(prefix).append(count).toString()
}

fun appendLongAndSuffix(n: Long, suffix: String, sb: StringBuilder): String {
    return sb.append(n).append(suffix).toString()
}

fun concatUri(prefix: String, uri: Uri): String {
    return StringBuilder(prefix).append(uri).toString()
}

/**
 * Uses the runtime class name of the boxed number, not its value: an Int gives "java.lang.Integer"
 * followed by suffix.
 */
fun classNameConcat(suffix: String, n: Number): String {
    return n.javaClass.name + suffix
}

fun concatPair(a: String, b: String): String {
    return StringBuilder(a).append(b).toString()
}

fun concatTriple(a: String, b: String, c: String): String {
    return StringBuilder(a).append(b).append(c).toString()
}

fun concatBool(prefix: String, flag: Boolean): String {
    return StringBuilder(prefix).append(flag).toString()
}

fun appendFloatChar(sb: StringBuilder, f: Float, ch: Char): String {
    return sb.append(f).append(ch).toString()
}

fun appendIntChar(sb: StringBuilder, n: Int, ch: Char): String {
    return sb.append(n).append(ch).toString()
}

fun appendIntString(sb: StringBuilder, n: Int, suffix: String): String {
    return sb.append(n).append(suffix).toString()
}

fun appendLongChar(sb: StringBuilder, n: Long, tag: Char): String {
    return sb.append(n).append(tag).toString()
}

fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
    return sb.append(a).append(b).toString()
}

fun appendBoolString(sb: StringBuilder, flag: Boolean, suffix: String): String {
    return sb.append(flag).append(suffix).toString()
}

/**
 * The separators wrap the two numbers in order: a 3 and b 4 with "(", "," and ")" give "(3,4)".
 */
fun buildInterleaved(a: Int, b: Int, sep1: String, sep2: String, sep3: String): StringBuilder {
    return StringBuilder(sep1).append(a).append(sep2).append(b).append(sep3)
}

fun buildIntWrapped(n: Int, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(n).append(suffix)
}

/**
 * The new builder holds only the text of last; no other argument reaches the result.
 */
fun buildFromLastChecked(
    @Suppress("UNUSED_PARAMETER") first: CharSequence,
    @Suppress("UNUSED_PARAMETER") firstNext: String,
    @Suppress("UNUSED_PARAMETER") sep: CharSequence,
    @Suppress("UNUSED_PARAMETER") joinFn: String,
    last: CharSequence,
): StringBuilder {
    return StringBuilder().append(last)
}

fun buildFromLastWithFn1(
    @Suppress("UNUSED_PARAMETER") source: CharSequence,
    @Suppress("UNUSED_PARAMETER") key: String,
    @Suppress("UNUSED_PARAMETER") cb: Function1<*, *>,
    @Suppress("UNUSED_PARAMETER") mapName: String,
    suffix: CharSequence,
): StringBuilder {
    return StringBuilder().append(suffix)
}

/**
 * Same shape as the function above: only suffix is copied into the new builder.
 */
@Suppress("UNUSED_PARAMETER")
fun buildFromLastWithFn2(
    source: CharSequence,
    mapName: String,
    reduce: Function2<*, *, *>,
    joinFn: String,
    suffix: CharSequence,
): StringBuilder {
    return StringBuilder().append(suffix)
}

fun newBuilderPair(a: String, b: String): StringBuilder {
    return StringBuilder().append(a).append(b)
}

fun buildTriple(a: String, sep: String, b: String): StringBuilder {
    return StringBuilder(a).append(sep).append(b)
}

/**
 * Builds a PropertyReference1Impl from the class, property name, JVM signature and flags, then
 * passes it through Kotlin's reflection factory to get a KProperty1 for that member.
 */
fun propertyOf(clazz: Class<*>, name: String, sig: String, flags: Int): KProperty1<*, *> =
    Reflection.property1(PropertyReference1Impl(clazz, name, sig, flags))
