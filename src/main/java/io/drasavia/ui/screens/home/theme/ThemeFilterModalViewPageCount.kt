/*
 * Reports the pager's page count as the current number of themes.
 */
package io.drasavia.ui.screens.home.theme

import io.drasavia.model.HomeThemeData

internal class ThemeFilterModalViewPageCount(private val themeData: HomeThemeData) : Function0<Int> {
    override fun invoke(): Int = themeData.themes.size
}
