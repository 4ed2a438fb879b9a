/*
 * Renders one home-screen section as a vertical block: a 16 spacer, an optional title row from
 * CardTitle, then a horizontal row of content tiles from CardLazyRow. Every tile gets one shared
 * size, taken from the default width of the chosen size class and the first element's aspect
 * ratio. An event badge label shows while its expiry is not before a time captured on first
 * composition. A tap runs the item's click action and then logs a home click for the section.
 */
package io.drasavia.ui.screens.home.items

import android.util.Size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import io.drasavia.analysis.analyticsHomeClick
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.common.compose.ContentTileView
import io.drasavia.ui.compose.spacer
import java.util.Date

@Composable
fun HomeContentItem(
    section: SectionItem,
    isBigSize: Boolean = false,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        spacer(16)()
        // With an empty title no title row is drawn and the tile row follows the spacer directly.
        if (section.title.isNotEmpty()) {
            CardTitle(
                title = section.title,
                link = section.urlScheme,
                sectionId = section.id,
                sectionUiType = section.elementUiType,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            )
        }

        // Counted once when first composed; the tile whose index equals this count minus one gets
        // no end padding, so the row ends flush.
        val elementSize = remember { mutableStateOf(section.elements?.size ?: 0) }
        val currentTime = remember { mutableStateOf(Date().time) }
        val defaultSize = if (isBigSize) IntSize(128, 182) else IntSize(96, 136)
        // With no first element or a null dimension the defaults apply, so a small section with no
        // elements gets a height of 96 * 136 / 96 = 136.
        val firstItemWidth = section.elements?.getOrNull(0)?.width ?: defaultSize.width
        val firstItemHeight = section.elements?.getOrNull(0)?.height ?: defaultSize.height
        // Keep the default width and scale the height to the first item's aspect ratio
        val derivedSize by remember(defaultSize, firstItemHeight, firstItemWidth) {
            // Integer maths: a big-size section whose first item is 200 by 300 gives 128 * 300 /
            // 200 = 192.
            derivedStateOf {
                IntSize(
                    width = defaultSize.width,
                    height = defaultSize.width * firstItemHeight / firstItemWidth
                )
            }
        }

        CardLazyRow(
            section.elements ?: ArrayList()
        ) { idx, item ->
            Box(
                modifier = Modifier.padding(
                    start = 4.dp,
                    end = if (idx == (elementSize.value - 1)) 0.dp else 4.dp
                )
            ) {
                ContentTileView(
                    modifier = Modifier.width(derivedSize.width.dp),
                    item = item,
                    size = Size(derivedSize.width, derivedSize.height),
                    title = item.title,
                    // The badge label is shown only for an event badge that has not expired yet
                    badgeLabel = if (item.badge != null && item.badge!!.type == "event") {
                        if (item.badge!!.expireAt != null) {
                            // A badge expiring 1000 ms after the captured time gives 1000 >= 0, so
                            // its label shows; one expiring exactly at that time still shows.
                            if ((item.badge!!.expireAt!!.time - currentTime.value) >= 0L) {
                                item.badge?.label
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    } else {
                        ""
                    },
                ) {
                    // The item's own action runs first; the analytics call then records the
                    // section with the item's realOrder.
                    item.onClick(context)
                    section.analyticsHomeClick(item.realOrder)
                }
            }
        }
    }
}
