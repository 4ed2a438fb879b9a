/*
 * Draws the body of one home grid section inside a Column, in one of two modes fixed by the
 * constructor that built it. Grid mode sizes cards from the first row and the section's column
 * count, then shows an error view, a progress view or the grid, depending on the load state. Chip
 * mode turns the titles of the group items into a genre chip row, and its select callback is built
 * from onAction and those items. The section and the state are only read here; events leave
 * through onAction.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.model.EmptySectionType
import io.drasavia.ui.screens.home.model.HomeSectionState
import io.drasavia.ui.screens.home.model.LoadStateError
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.spaceConfig
import kotlinx.collections.immutable.toPersistentList

/**
 * Column content of a home grid section.
 *   mode 0: grid cards, or an error / loading placeholder depending on the section's load state
 *   mode 1: genre chips built from the titles of the section's group items
 */
class HomeContentGridSectionLambda private constructor(
    private val mode: Int,
    private val section: SectionItem,
    private val model: HomeSectionState,
    private val onAction: Function2<SectionItem, HomeSectionStateEvent, Unit>,
) {
    /**
     * The state coming before the section selects mode 0, the grid. The two public constructors
     * differ only in parameter order, so swapping the first two arguments switches the mode.
     */
    constructor(
        model: HomeSectionState,
        section: SectionItem,
        onAction: Function2<SectionItem, HomeSectionStateEvent, Unit>,
    ) : this(0, section, model, onAction)

    /**
     * The section coming first selects mode 1, the genre chips.
     */
    constructor(
        section: SectionItem,
        model: HomeSectionState,
        onAction: Function2<SectionItem, HomeSectionStateEvent, Unit>,
    ) : this(1, section, model, onAction)

    @Composable
    operator fun invoke(p1: ColumnScope) {
        if (this.mode != 0) {
            // Genre chips; nothing is shown when the section has no group items.
            val genreTitles = section.groups?.items
            if (genreTitles != null && genreTitles.isNotEmpty()) {
                androidx.compose.foundation.layout.Spacer(
                    modifier = Modifier.height(spaceConfig(8.dp, 10.dp)),
                )
                // A group item without a title throws IllegalStateException, so every title must
                // be non-null before chips can be drawn.
                val titles = genreTitles.map { item -> item.title ?: throw IllegalStateException("Required value was null.") }
                val titlesList = titles.toPersistentList()
                val selectedIndex = model.selectedGenreIndex
                genreChip(
                    titles = titlesList,
                    selectionIndex = selectedIndex,
                    lazyListState = null,
                    onGroupPathSelect = remember(onAction, genreTitles) { GroupPathSelector(onAction, genreTitles) },
                )
                androidx.compose.foundation.layout.Spacer(
                    modifier = Modifier.height(2.dp),
                )
            }
            return
        }
        // Card size falls back to 108 x 153 when the first row gives none.
        val firstItem = model.rows?.firstOrNull()
        // Grid mode requires section.groups. A section without groups throws here before the load
        // state is checked, so even the error and progress views are never reached.
        val columnCount = section.groups
            ?.columnMaxCount()
            ?: throw IllegalStateException("Required value was null.")
        // With no rows the card falls back to 108 x 153. The resulting sectionHeightDp also sets
        // the height of the error and progress views, so the section keeps one height across load
        // states.
        val content = gridCardHeight(
            width = firstItem?.width ?: 108,
            height = firstItem?.height ?: 153,
            columns = columnCount,
        )
        val rows = model.rows
        val loadState = model.loadState
        val sectionHeight = content.sectionHeightDp
        // LoadStateError is checked before EmptySectionType, and every other load state falls
        // through to the grid.
        when (loadState) {
            is LoadStateError -> {
                errorContent(
                    gridNormalHeight = sectionHeight,
                    onClick = remember(onAction, model) { ItemClickAction(0, onAction, model) },
                )
            }
            is EmptySectionType -> {
                LoadingIndicator.ProgressView(
                    modifier = Modifier.fillMaxWidth().height(sectionHeight),
                )
            }
            else -> {
                val localRows = rows
                // A state that reaches the grid branch with null rows draws nothing.
                if (localRows != null) {
                    gridContentArea(
                        section = this.section,
                        gridColumns = columnCount,
                        items = localRows.toPersistentList(),
                    )
                }
            }
        }
    }
}
