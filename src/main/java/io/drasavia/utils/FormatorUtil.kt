/*
 * Number formatting helpers: a one-decimal floor DecimalFormat and a compact Japanese view-count
 * string.
 */
package io.drasavia.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

fun createDecimalFormat(): DecimalFormat {
    val decimalFormat = DecimalFormat("#.#")
    decimalFormat.roundingMode = RoundingMode.FLOOR
    decimalFormat.minimumFractionDigits = 1
    decimalFormat.maximumFractionDigits = 1
    return decimalFormat
}

val Long.formatViewCount: String
    get() {
        val sNumberFormat = NumberFormat.getNumberInstance()
        return when {
            this < 1000 -> "$this"
            this < 10_000 -> sNumberFormat.format(this)
            // Truncates to one decimal of 万: 12_345 gives 12.345, floored to 12, divided by 10, so
            // "1.2万"; 10_000 gives "1.0万".
            this < 10_000_000 -> "${Math.floor(this / 1000.0) / 10}万"
            this < 100_000_000 -> "${sNumberFormat.format(this / 10_000)}万"
            else -> "${Math.floor(this / 10_000_000.0) / 10}億"
        }
    }
