package io.drasavia.ui.search

import androidx.compose.runtime.Composable

/**
 * The search screen as the views and the debug menu name it: the keyword shared by the search
 * views and the screen itself.
 */
object SearchBar {
    /**
     * This is a getter, so every access reads the package-level LocalSearchKeyword.
     */
    val LocalSearchKeyword get() = io.drasavia.ui.search.LocalSearchKeyword

    @Composable
    fun Content(keyword: String, additional: Boolean) = SearchComposeScreen(keyword, additional)
}
