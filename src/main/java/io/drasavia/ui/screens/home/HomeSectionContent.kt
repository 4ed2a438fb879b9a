/*
 * Renders one home section. Sections whose elementUiType is category_type_list get the genre grid,
 * which loads its elements when its state is idle and gets a tab-selection handler tied to the
 * view model. Every other section is passed to the caller's content lambda. Both paths log a
 * card-display event with the section's keyword each time they compose.
 */
package io.drasavia.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.HomeContentGenreGridSection
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.model.HomeSectionState
import io.drasavia.ui.screens.home.model.IdleSectionType

@Composable
fun HomeSectionContent(
    item: SectionItem,
    state: State<HomeSectionState>,
    viewModel: HomeBannerState,
    content: @Composable ((SectionItem) -> Unit)
) {
    if (item.elementUiType == "category_type_list") {
        nclick(NClick.HOME_CARD_DISPLAY, keyword = item.nclickKeyword)
        val currentState = state.value
        // Keyed on the current state value, so the effect runs again whenever the state changes.
        // loadHomeSection only fetches while the state is idle, so later runs do nothing until the
        // state goes back to idle.
        LaunchedEffect(currentState) {
            loadHomeSection(item, viewModel, state)
        }
        val sectionState = state.value
        // Remembered per view model and item, so the grid gets the same handler across
        // recompositions.
        val onSelectGroupTab = remember(viewModel, item) { GroupSelectionHandler(viewModel, item) }
        HomeContentGenreGridSection(
            item,
            sectionState,
            onSelectGroupTab
        )
    } else {
        nclick(NClick.HOME_CARD_DISPLAY, keyword = item.nclickKeyword)
        content(item)
    }
}

/**
 * An idle section fetches its elements once, from the reload path when one is set; other load
 * states are left as they are.
 */
private fun loadHomeSection(item: SectionItem, viewModel: HomeBannerState, state: State<HomeSectionState>) {
    if (state.value.loadState == IdleSectionType) {
        // The path is chosen in this order: reloadPath, then item.urlHttp, then an empty string.
        viewModel.loadGenreElements(state.value.reloadPath ?: item.urlHttp ?: "")
    }
}
