/*
 * Supplies a composable lambda that renders GenreItemComposables.GenreFilter with mock theme data,
 * so the filter can be previewed without real state.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.runtime.Composable
import io.drasavia.model.HomeThemeData

/**
 * Holds the filter content rendered with mock theme data.
 */
internal object HomeThemeFilterCustomLambda3 {
    /**
     * Both callbacks come from the shared preview holders, so clicks and selections do nothing.
     */
    @JvmField
    var `lambda-1`: @Composable () -> Unit = {
        GenreItemComposables.GenreFilter(
            HomeThemeData.mock(),
            HomeThemeFilterPreviewAction.noOpAction,
            HomeThemeFilterPreviewSelection.noOpSelection
        )
    }
}
