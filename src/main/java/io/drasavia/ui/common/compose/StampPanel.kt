package io.drasavia.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.model.Stamp
import io.drasavia.model.StampItem
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickWithoutRipple
import io.drasavia.utils.compose.isTablet
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Stamp picker under the comment field: a tab row (the history icon, then one icon per stamp set)
 * over a pager whose page 0 holds [historyStamps] and page n the items of stamps[n - 1]. Paging
 * reports the shown set's id ("history" for page 0) through [onPageChanged]; a tapped stamp goes to
 * [onClick].
 */
@Composable
fun StampPanel(
    selectedStampSetId: String,
    historyStamps: ImmutableList<StampItem>,
    stamps: ImmutableList<Stamp>,
    onPageChanged: (String) -> Unit,
    onClick: (StampItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // A known set id opens its page (index + 1, page 0 being history); an unknown id opens page 1.
    val initialPage = if (selectedStampSetId == "history") {
        // Page 0 is always the history page.
        0
    } else {
        // Example: with set ids [a, b, c], "b" is at index 1 and opens page 2, while "x" gives -1
        // and opens page 1. When stamps is empty, the coerce turns 1 into 0, the history page.
        stamps.indexOfFirst { it.id == selectedStampSetId }.takeIf { it != -1 }?.plus(1) ?: 1
    }.coerceIn(0, stamps.size)
    // There is one page per stamp set plus the history page at 0, so page n maps to stamps[n - 1].
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { stamps.size + 1 })
    // One grid state per page, so each page keeps its own scroll position.
    val gridStates = remember(stamps.size) { List(stamps.size + 1) { LazyGridState() } }
    val scope = rememberCoroutineScope()

    // Keyed on pagerState, so the collector starts once. snapshotFlow also emits the opening page,
    // so onPageChanged fires for it too, not only on swipes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val stampSetId = if (page == 0) "history" else stamps.getOrNull(page - 1)?.id
            // A page with no matching set (index past stamps) reports nothing.
            if (stampSetId != null) onPageChanged(stampSetId)
        }
    }

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = sectionPaddingHorizontal(), vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tab matching the current page gets this background; all others stay transparent.
            val selected = DrasaviaTheme.colors.selectedBackground
            // The history tab targets page 0. scrollToPage jumps with no animation.
            Icon(
                painter = painterResource(id = R.drawable.r_ic_history),
                contentDescription = null,
                tint = DrasaviaTheme.colors.iconTint,
                modifier = Modifier
                    .size(32.dp)
                    .background(if (pagerState.currentPage == 0) selected else Color.Transparent, RoundedCornerShape(4.dp))
                    .clickWithoutRipple { scope.launch { pagerState.scrollToPage(0) } }
                    .padding(4.dp)
            )
            // The tab for stamps[index] targets page index + 1, because page 0 is history.
            stamps.forEachIndexed { index, stamp ->
                AsyncImage(
                    model = stamp.iconUrl,
                    contentDescription = null,
                    placeholder = painterResource(id = R.drawable.r_default_stamp),
                    modifier = Modifier
                        .size(32.dp)
                        .background(if (pagerState.currentPage == index + 1) selected else Color.Transparent, RoundedCornerShape(4.dp))
                        .clickWithoutRipple { scope.launch { pagerState.scrollToPage(index + 1) } }
                        .padding(4.dp)
                )
            }
        }
        // weight(1f) makes the pager fill the column's height left below the tab row.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalAlignment = Alignment.Top
        ) { page ->
            val items = if (page == 0) historyStamps else stamps.getOrNull(page - 1)?.stampItems.orEmpty()
            // Only the history page has an empty state. An empty stamp set shows an empty grid
            // instead.
            if (page == 0 && items.isEmpty()) {
                // No stamp used yet: a placeholder and a message in place of an empty grid.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 22.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.r_default_stamp),
                        contentDescription = null,
                        tint = DrasaviaTheme.colors.emptyStateContent,
                        modifier = Modifier.size(48.dp)
                    )
                    Text(
                        modifier = Modifier.padding(top = 8.dp),
                        text = stringResource(id = R.string.message_not_give_stamp),
                        color = DrasaviaTheme.colors.emptyStateContent,
                        style = DrasaviaTheme.typography.emptyStateText,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // gridStates has stamps.size + 1 entries, matching pageCount, so every page index
                // has its own state.
                StampGrid(items, onClick, gridStates[page])
            }
        }
    }
}

/** One page of stamps: a square grid, 6 columns on tablets and 4 on phones. */
@Composable
fun StampGrid(items: List<StampItem>, onClick: (StampItem) -> Unit, gridState: LazyGridState) {
    // Fixed column count: 6 on tablets, 4 on phones. Cell width follows from the available width
    // minus the 18dp gaps.
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (isTablet()) 6 else 4),
        modifier = Modifier.fillMaxWidth(),
        state = gridState,
        contentPadding = PaddingValues(horizontal = sectionPaddingHorizontal(), vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // aspectRatio(1f) makes each cell as tall as its column is wide.
        items(items) { item ->
            AsyncImage(
                model = item.imageUrl,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.r_default_stamp),
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickWithoutRipple { onClick(item) }
            )
        }
    }
}
