@file:JvmName("RangesKt")

package kotlin.ranges

import androidx.compose.ui.unit.Dp
import java.util.Date
import kotlin.random.Random

/**
 * Ensures this double isn't negative (at least 0.0).
 */
fun Double.a(): Double {
    // NaN is returned unchanged.
    return coerceAtLeast(0.0)
}

/**
 * Ensures this Dp is at least the given minimum.
 */
fun Dp.b(min: Dp): Dp {
    return coerceAtLeast(min)
}

/**
 * Ensures this double doesn't exceed 1.0.
 */
fun Double.c(): Double {
    return coerceAtMost(1.0)
}

/**
 * Ensures this Dp doesn't exceed the given maximum.
 */
fun Dp.d(max: Dp): Dp {
    return coerceAtMost(max)
}

/**
 * Ensures this integer falls within the given IntRange.
 */
fun Int.e(range: IntRange): Int {
    // An empty range makes this throw IllegalArgumentException.
    return coerceIn(range)
}

/**
 * Ensures this long falls within the given LongRange.
 */
fun Long.f(range: LongRange): Long {
    return coerceIn(range)
}

/**
 * Ensures this float falls within the given float range.
 */
fun Float.g(range: ClosedFloatingPointRange<Float>): Float {
    return coerceIn(range)
}

/**
 * Clamps this integer to the given bounds; a null bound is not applied.
 */
fun Int.h(min: Int?, max: Int?): Int {
    // Throws IllegalArgumentException when both bounds are given and min exceeds max.
    return coerceIn(min, max)
}

/**
 * Returns a random integer within the given IntRange.
 */
fun IntRange.i(random: Random.Default): Int {
    // An empty range such as 5..4 throws NoSuchElementException instead of returning a value.
    return this.random(random)
}

/**
 * Creates a closed range from this date to the given date.
 */
fun Date.j(that: Date): ClosedRange<Date> {
    return this..that
}

/**
 * Reverses an IntRange.
 */
fun IntRange.k(): IntProgression {
    // For example, 1..5 becomes 5 downTo 1.
    return reversed()
}

/**
 * Returns a stepped IntProgression from the given range.
 */
fun l(step: Int, range: IntRange): IntProgression {
    // step must be positive or this throws IllegalArgumentException; 1..10 with step 3 gives 1, 4,
    // 7, 10.
    return range.step(step)
}
