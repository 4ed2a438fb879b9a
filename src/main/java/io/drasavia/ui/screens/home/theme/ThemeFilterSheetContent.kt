package io.drasavia.ui.screens.home.theme

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import io.drasavia.model.HomeThemeData
import io.drasavia.ui.screens.home.model.HomeThemeItem
import io.drasavia.ui.screens.home.model.HomeThemeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the sheet's dependencies so the modal content can be invoked as a single function from
 * the sheet's column scope.
 */
class ThemeFilterSheetContent(
    val sheetState: SheetState,
    val selectedState: MutableState<HomeThemeItem?>,
    val themeData: HomeThemeData,
    val model: HomeThemeViewModel,
    val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        ThemeFilterModalView(
            themeData,
            { model.clearSetting() },
            remember(themeData, scope, sheetState, model) {
                ThemeSelectionHandler(sheetState, selectedState, themeData, model, scope)
            }
        )
    }
}
