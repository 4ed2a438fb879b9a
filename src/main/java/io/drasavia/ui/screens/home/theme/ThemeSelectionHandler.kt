/*
 * Reacts to a theme id chosen in the sheet by looking it up in themeData. A custom theme opens the
 * custom editor, while any other theme is saved to the server straight away. Because it implements
 * (Int) -> Unit, it can be passed wherever an id callback is expected.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import io.drasavia.model.HomeThemeData
import io.drasavia.ui.screens.home.model.HomeThemeItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Custom themes raise the loading flag and hide the sheet; other themes are applied with their genre codes.
@OptIn(ExperimentalMaterial3Api::class)
class ThemeSelectionHandler(
    val sheetState: SheetState,
    val loadingState: MutableState<Boolean>,
    val themeData: HomeThemeData,
    val viewModel: HomeThemeItem,
    val scope: CoroutineScope
) : (Int) -> Unit {
    override fun invoke(themeId: Int) {
        // An id that matches no theme is ignored.
        themeData.themes.find { it.id == themeId }?.let { selectedTheme ->
            if (selectedTheme.isCustom) {
                loadingState.value = true
                // hide() suspends while the sheet animates, so it runs in the given scope after
                // the flag is already set.
                scope.launch {
                    sheetState.hide()
                }
            } else {
                // For example, a theme whose genres have codes A and B is saved with its id, its
                // title and [A, B].
                viewModel.saveThemeToServer(themeId, selectedTheme.title, selectedTheme.genres.map { it.code })
            }
        }
    }
}
