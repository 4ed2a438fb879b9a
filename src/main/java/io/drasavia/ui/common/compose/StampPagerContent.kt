/*
 * Renders the body of one stamp pager page as a callable object. The page number decides whether
 * it shows the history items, an empty-state message or a stamp page's items. Each non-empty page
 * is drawn with StampPanel and the same onStampClick callback. gridStates is indexed by page
 * number, so entry 0 belongs to the history page and the list needs one entry per page.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.Stamp
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Content of one stamp pager page: page 0 shows [firstPageItems] (or an empty message),
 * page n shows the items of stampPages[n - 1].
 */
class StampPagerContent(
    val firstPageItems: ImmutableList<String>,
    val onStampClick: (String) -> Unit,
    val gridStates: List<LazyGridState>,
    val stampPages: ImmutableList<Stamp>
) {

    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // Page 0 is the history page. When its list is empty it shows a centered icon and a
        // message instead of a grid.
        if (page == 0) {
            if (firstPageItems.isEmpty()) {
                Column(
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .padding(horizontal = sectionPaddingHorizontal())
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The empty state reuses the default stamp drawable, tinted with the theme's
                    // empty-state color.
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
                // Uses gridStates[0], the slot where the history page's scroll position is kept.
                StampPanel(
                    items = firstPageItems,
                    onClick = onStampClick,
                    gridState = gridStates[0]
                )
            }
        } else {
            // Page n reads stampPages[n - 1] but gridStates[n]. For example, page 2 shows the
            // second Stamp's items with the third grid state. stampItems goes through
            // toImmutableList on every recomposition.
            StampPanel(
                items = stampPages[page - 1].stampItems.toImmutableList(),
                onClick = onStampClick,
                gridState = gridStates[page]
            )
        }
    }
}
