/*
 * Casts any value to Number and converts it with toInt, truncating fractions.
 */
package io.drasavia.ui.screens.home.theme

internal object ThemeFilterModalViewToIntConverter: Function1<Any?, Int> {
    override fun invoke(value: Any?): Int = (value as Number).toInt()
}
