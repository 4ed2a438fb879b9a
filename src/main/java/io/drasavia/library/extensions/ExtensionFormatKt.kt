package io.drasavia.library.extensions

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun String.getFormatSupportCount(): String {
    // Inserts a comma after each digit group that is followed by whole groups of three digits
    return this.replace(Regex("(\\d{1,3})(?=(\\d{3})+(?!\\d))")) { result ->
        "${result.value},"
    }
}

fun Int.getFormatSupportCount(): String {
    // Locale.US fixes the comma separator whatever the device locale is, e.g. 1234567 becomes
    // "1,234,567".
    val dfmt = NumberFormat.getNumberInstance(Locale.US)
    return dfmt.format(this)
}

fun Int.formatCurrency(currency: String = ""): String {
    return (this as Number).formatCurrency(currency)
}

/**
 * The number goes through NumberFormat, so a value like 1234.5f takes the locale's grouping and
 * fraction rules, not Kotlin's toString.
 */
fun Number.formatCurrency(currency: String = ""): String {
    try {
        if (currency.isNotEmpty()) {
            if (currency == "JPY") {
                val indianFormat =
                    NumberFormat.getCurrencyInstance(Locale.JAPAN).apply {
                        Currency.getInstance(currency)
                    }
                return indianFormat.format(this)
            }

            if (currency == "KRW") {
                val indianFormat =
                    NumberFormat.getCurrencyInstance(Locale.KOREA).apply {
                        Currency.getInstance(currency)
                    }
                return indianFormat.format(this)
            }

            // Any code other than JPY or KRW is written as "<code> <number>", e.g. "USD 1,234.5"
            // under an English locale.
            val indianFormat = NumberFormat.getNumberInstance(Locale.getDefault())
            return "$currency ${indianFormat.format(this)}"
        }
    } catch (e: Exception) {
    }

    // Reached when currency is empty or formatting threw. The result is plain locale-grouped
    // digits with no currency sign.
    val indianFormat = NumberFormat.getNumberInstance(Locale.getDefault())
    return indianFormat.format(this)
}
