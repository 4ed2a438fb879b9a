/*
 * Checks the count and price formatting extensions: getFormatSupportCount groups the digits of a
 * bare number or of a number inside text, and formatCurrency writes an amount with its currency.
 * The price test pins the default locale to US and restores it in finally, so other tests keep the
 * locale they started with.
 */
package io.drasavia

import io.drasavia.library.extensions.formatCurrency
import io.drasavia.library.extensions.getFormatSupportCount
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How coin counts and store prices are written on the account and purchase screens. */
class CoinFormatTest {
    @Test
    fun countsInTextAndNumbersGetThousandsSeparators() {
        assertEquals("You have 1,234,567 coins", "You have 1234567 coins".getFormatSupportCount())
        assertEquals("999", "999".getFormatSupportCount())
        assertEquals("1,234,567", 1234567.getFormatSupportCount())
    }

    @Test
    fun pricesUseTheCurrencysOwnFormOrItsCode() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            // Only the digits are pinned for yen; what comes before them is left unchecked.
            assertTrue(1200.formatCurrency("JPY").endsWith("1,200"))
            assertEquals("USD 1,234.5", 1234.5f.formatCurrency("USD"))
            assertEquals("1,234.5", 1234.5f.formatCurrency())
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun largeAmountsKeepEveryDigit() {
        val price = 123456789.formatCurrency("JPY")
        assertTrue(price, price.endsWith("123,456,789"))
    }
}
