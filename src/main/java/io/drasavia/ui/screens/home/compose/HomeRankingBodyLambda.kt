/*
 * Renders a ranking section as a start-aligned column with children spaced by spaceConfig of 12 or
 * 14 dp. It shows an optional header built from the section's title, link, icon and keyword, then
 * a pager built from its groups.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.HomeItemSection
import io.drasavia.utils.compose.spaceConfig
import listext.toGiftItemList

internal class HomeRankingBodyLambda(private val modifier: Modifier, private val section: SectionItem) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(spaceConfig(12.dp, 14.dp)),
            horizontalAlignment = Alignment.Start
        ) {
            // An empty title drops the header entirely, which leaves the pager first in the
            // column.
            if (section.title.isNotEmpty()) {
                HomeItemSection(
                    title = section.title,
                    urlScheme = section.urlScheme,
                    titleIcon = section.titleIcon,
                    nclickKeyword = section.nclickKeyword,
                    modifier = Modifier.padding(horizontal = spaceConfig(16.dp, 24.dp))
                )
            }

            // If groups or its items is null, no pager is drawn.
            section.groups?.items?.let {
                RankingPager(pagerList = it.toGiftItemList())
            }
        }
    }
}
