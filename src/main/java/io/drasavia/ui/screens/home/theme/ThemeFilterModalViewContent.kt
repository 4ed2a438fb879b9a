/*
 * Holds theme data plus delete and selection callbacks so a later composable call can render
 * GiftListContent.ThemeFilterModalView with them.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.runtime.Composable
import io.drasavia.model.HomeThemeData

internal class ThemeFilterModalViewContent(private val themeData: HomeThemeData, private val onDelete: () -> Unit, private val onSelected: (Int) -> Unit) {
    @Composable
    internal fun invoke() {
        GiftListContent.ThemeFilterModalView(themeData, onDelete, onSelected)
    }
}
