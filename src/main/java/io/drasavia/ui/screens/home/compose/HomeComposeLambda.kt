/*
 * Compose helpers for the home screen: a factory that turns banner page requests into launched
 * scroll animations, an outline chip label, and a ranking section. The launcher's lambda passes
 * its own state argument to scrollToPage only as the scroll-in-progress check, while the
 * pagerState captured when the lambda is built is the one that gets animated. The ranking section
 * draws a header only for a non-empty title, then the group's items.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import extensions.toImmutableList
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.items.cardTitleText
import io.drasavia.utils.compose.spaceConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.drasavia.ui.compose.theme.defaultLineHeightStyle

// Builds the banner's scroll callback; each call launches the page animation in the given scope
fun scrollToLauncher(
    scope: CoroutineScope,
    pagerState: PagerState,
): (PagerState, Int) -> Job = { state, page ->
    scope.launch {
        // The returned Job lets callers cancel or await the animation; a call made while state is
        // scrolling completes without moving the pager.
        scrollToPage(state, pagerState, page)
    }
}

// Label content of an outline chip
@Composable
fun OutlineChipText(
    text: String,
    contentPadding: PaddingValues,
) {
    Text(
        text = text,
        modifier = Modifier.padding(contentPadding).wrapContentSize(),
        style = DrasaviaTheme.typography.chipText.copy(lineHeightStyle = defaultLineHeightStyle),
    )
}

// Ranking section: optional title followed by the group's items
@Composable
fun HomeRankingContent(
    item: SectionItem,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spaceConfig(12.dp, 14.dp)),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty title skips the header, so the column starts with the items and no spacing is
        // placed before them.
        if (item.title.isNotEmpty()) {
            cardTitleText(
                item.title,
                item.urlScheme,
                Modifier.padding(horizontal = spaceConfig(16.dp, 24.dp)),
                item.titleIcon,
                item.nclickKeyword,
            )
        }
        // With no groups or no items, the column shows at most the title.
        val items = item.groups?.items
        if (items != null) {
            RankingItemList(items.toImmutableList(), null)
        }
    }
}
