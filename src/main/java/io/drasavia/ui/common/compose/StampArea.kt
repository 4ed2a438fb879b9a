/*
 * Shows a stamp picker: a scrollable tab row over a horizontal pager, where page 0 lists history
 * stamps and each later page matches one entry of stamps, whose icon URL is its tab icon and whose
 * id is its set id. The tab row, the pager and a page collector share one pager state and a list
 * of per-page grid states. When the current page changes, the collector reports that page's set id
 * through onPageChanged and scrolls its grid to the top. Tapping a grid cell passes that stamp to
 * onClickStamp.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.model.Stamp
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickWithoutRipple
import io.drasavia.ui.screens.home.compose.fillWidthOfParent
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.islandScape
import kotlinx.collections.immutable.ImmutableList

/**
 * スタンプエリアコンポーネント
 * タブ表示とスタンプコンテンツの表示を行う
 */
@Composable
fun StampArea(
    selectedStampSetId: String,
    historyStamps: ImmutableList<Stamp>,
    stamps: ImmutableList<Stamp>,
    onPageChanged: (String) -> Unit,
    onClickStamp: (Stamp) -> Unit,
    modifier: Modifier = Modifier
) {
    // Tab i in the row stands for page i + 1, so these two lists share indexes and are always one
    // shorter than the page count.
    val tabs = stamps.map { it.iconUrl }
    val stampSetIds = stamps.map { it.id }
    // Page 0 is the history page; stamp sets start at page 1
    val defaultPage = if (selectedStampSetId == "history") {
        0
    } else {
        // A known id maps to its index plus one. For example, ids [a, b, c] with b selected give
        // page 2, and an unknown id falls back to page 1. The clamp to 0..tabs.size turns that
        // fallback into 0 when stamps is empty.
        stampSetIds.indexOf(selectedStampSetId).takeIf { it != -1 }?.plus(1) ?: 1
    }.coerceIn(0, tabs.size)
    // The extra history page keeps valid pages at 0..tabs.size, the same range defaultPage is
    // clamped to.
    val pagerState = rememberPagerState(initialPage = defaultPage, pageCount = { tabs.size + 1 })
    // This list is created again whenever the tab count changes, with one grid state per page and
    // index 0 for history. Each page keeps its own scroll position.
    val gridStates = remember(tabs.size) { List(tabs.size + 1) { LazyGridState() } }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val theme = DrasaviaTheme.colors

    // The collector reads the latest set ids and callback through these, even between restarts.
    val currentStampSetIds by rememberUpdatedState(stampSetIds)
    val currentOnPageChanged by rememberUpdatedState(onPageChanged)

    // Keyed on pagerState and gridStates, so the collector restarts only when the tab count changes,
    // and then reads the new grid states. snapshotFlow emits the current page straight away, so
    // onPageChanged fires for the initial page too, and again after such a restart.
    LaunchedEffect(pagerState, gridStates) {
        // snapshotFlow drops repeated values, so each page change is handled once rather than on
        // every recomposition.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val stampSetId = if (page == 0) "history" else currentStampSetIds.getOrNull(page - 1)
            // The id is null when page - 1 falls outside the latest set ids, and in that case no
            // callback is made.
            if (stampSetId != null) currentOnPageChanged(stampSetId)
            // getOrNull skips the scroll when the page has no grid state in this list.
            // scrollToItem suspends, so it runs inside the collector.
            gridStates.getOrNull(page)?.scrollToItem(0)
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The empty divider and indicator draw no underline, and the selected tab follows the
        // pager's current page.
        PrimaryScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .fillWidthOfParent(sectionPaddingHorizontal())
                .padding(vertical = 10.dp),
            containerColor = Color.Transparent,
            contentColor = theme.tabContentColor,
            edgePadding = 0.dp,
            divider = {},
            indicator = {},
            minTabWidth = 32.dp
        ) {
            // StampTabs gets the same pager state and coroutine scope that the pager below uses.
            StampTabs(
                pagerState = pagerState,
                coroutineScope = coroutineScope,
                tabs = tabs,
                context = context
            )
        }

        // weight(1f) gives the pager the Column height that is left after the tab row. Page 0 gets
        // historyStamps, every other page gets the whole stamps list, and gridStates[index] gives
        // each page its own scroll state.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .fillWidthOfParent(sectionPaddingHorizontal())
                .weight(1f)
                .background(theme.pagerBackground),
            verticalAlignment = Alignment.Top
        ) { index ->
            StampGridContent(
                stamps = if (index == 0) historyStamps else stamps,
                onClickStamp = onClickStamp,
                state = gridStates[index]
            )
        }
    }
}

/**
 * グリッドベースのスタンプコンテンツ表示
 */
@Suppress("MagicNumber")
@Composable
private fun StampGridContent(
    stamps: ImmutableList<Stamp>,
    onClickStamp: (Stamp) -> Unit,
    state: LazyGridState
) {
    // Landscape is checked first, so a tablet in landscape gets 8 columns. Otherwise a tablet gets
    // 6 and anything else gets 4.
    val columnSize = when {
        islandScape() -> 8
        isTablet() -> 6
        else -> 4
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnSize),
        modifier = Modifier.fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(
            horizontal = sectionPaddingHorizontal(),
            vertical = 8.dp
        ),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // aspectRatio(1f) makes each cell square, at the width the fixed column count leaves it.
        items(stamps) { stamp ->
            AsyncImage(
                model = stamp.iconUrl,
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickWithoutRipple { onClickStamp(stamp) }
            )
        }
    }
}
