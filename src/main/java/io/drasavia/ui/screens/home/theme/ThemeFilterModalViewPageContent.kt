/*
 * Renders one pager page of the theme filter modal as a card for the theme at that page index.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import io.drasavia.model.HomeThemeData

internal class ThemeFilterModalViewPageContent(private val themeData: HomeThemeData, private val onSelected: (Int) -> Unit) {
    @Composable
    internal fun invoke(scope: PagerScope, page: Int) {
        // The page must stay below themes.size, or indexing throws.
        val theme = themeData.themes[page]
        GiftListContent.ThemeModalCard(theme, themeData.setting, { onSelected(it) })
    }
}
