/*
 * Wraps the theme modal as a callable sheet body. The class holds the sheet and selection state,
 * the theme data, the model and a coroutine scope, and invoking it composes ThemeFilterModalView
 * with delete routed to the model's deleteTheme.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import io.drasavia.model.HomeThemeData
import io.drasavia.ui.screens.home.model.HomeThemeItem
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class ThemeFilterSheetContent(
    val sheetState: SheetState,
    val selectedState: MutableState<Boolean>,
    val themeData: HomeThemeData,
    val model: HomeThemeItem,
    val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        ThemeFilterModalView(
            themeData,
            { model.deleteTheme() },
            remember(themeData, scope, sheetState, model) {
                // A ThemeSelectionHandler is built once and reused as the selection callback until
                // themeData, scope, sheetState or model changes.
                ThemeSelectionHandler(sheetState, selectedState, themeData, model, scope)
            }
        )
    }
}
