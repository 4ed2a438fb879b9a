/*
 * Draws one lazy-list row by index: an item with elements becomes a full-width column of an
 * optional 16 dp divider, a 24 dp gap and a RecommendArea built from the item's title and
 * elements. The divider is drawn only for the item equal to the first entry of recommendsInlined.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlinx.collections.immutable.toPersistentList

class RecommendItemContent(
    private val items: List<SectionItem>,
    private val recommendsInlined: List<SectionItem>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, else the lookup throws.
        val item = items[index]
        // An item whose elements are null draws nothing, not even the divider or the spacer.
        item.elements?.let {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DrasaviaTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // first() throws when recommendsInlined is empty, so it needs at least one entry;
                // the match uses the item's equals, not identity.
                if(item==recommendsInlined.first()) HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = DrasaviaTheme.colors.divider,
                    thickness = 16.dp
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The elements are copied into a persistent list, giving RecommendArea an
                // immutable collection.
                RecommendArea(
                    name = item.title,
                    data = it.toPersistentList()
                )
            }
        }
    }
}
