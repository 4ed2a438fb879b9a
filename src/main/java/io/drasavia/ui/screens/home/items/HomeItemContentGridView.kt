/*
 * Shows one home-screen section as an optional title above a fixed-column grid of content tiles.
 * Tile size, a grid height cap and the number of visible tiles are all computed before layout,
 * from the screen width, a resource column count and the first element's dimensions. Each tile
 * shows a badge label only for an unexpired "event" badge. Clicking a tile runs the element's own
 * handler and then logs the section click with the element's order.
 */
package io.drasavia.ui.screens.home.items

import android.util.Size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.drasavia.analysis.analyticsHomeClick
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.common.compose.ContentTileView
import io.drasavia.ui.compose.spacer
import jp.drasavia.R
import java.util.Date

@Composable
fun HomeContentGridSection(
    section: SectionItem,
    columnMaxCount: Int = 3
) {
    val context = LocalContext.current
    // The column count comes from a resource integer, so it can differ by configuration;
    // columnMaxCount limits rows, not columns.
    val columns = context.resources.getInteger(R.integer.menu_grid_columns)
    val mainElements = section.elements
    // Every tile uses the first element's aspect ratio, or 80x114 when there is no first element.
    val sampleW = mainElements?.getOrNull(0)?.width ?: 80
    val sampleH = mainElements?.getOrNull(0)?.height ?: 114

    // For example, a 360dp screen with 3 columns gives (360 - 24) / 3 - 8 = 104dp, and the height
    // is 104 * 114 / 80 = 148dp after integer division.
    val imageWidthDp = (LocalConfiguration.current.screenWidthDp - 12 * 2) / columns - 4 * 2
    val imageHeightDp = (imageWidthDp * sampleH) / sampleW
    // Each row gets the image height plus 60dp, so 148dp over 3 rows caps the grid at 624dp.
    val maxHeightDp = (imageHeightDp + (24 * 2) + (6 * 2)) * columnMaxCount

    // With a positive columnMaxCount the limit is columns times rows; otherwise every element is
    // shown. Either way it is then clamped to the list size.
    var itemMaxCount = mainElements?.size ?: 0
    if (columnMaxCount > 0) {
        itemMaxCount = columns * columnMaxCount
    }
    if (itemMaxCount > (mainElements?.size ?: 0)) {
        itemMaxCount = mainElements?.size ?: 0
    }

    // Only show complete rows once there is more than one row
    if (itemMaxCount > columns) {
        // With 3 columns, 8 elements show 6, while 2 elements stay at 2.
        itemMaxCount -= (itemMaxCount % columns)
    }

    // The time is remembered once, so badge expiry is judged against the first composition and not
    // against each recomposition.
    val currentTime by remember { mutableStateOf(Date().time) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {

        spacer(16)()

        if (section.title.isNotEmpty()) {
            CardTitle(
                section.title,
                section.urlScheme,
                section.id,
                section.elementUiType,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 4.dp
                )
            )
        }

        mainElements?.let { elm ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = maxHeightDp.dp)
                    .wrapContentHeight(),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 0.dp,
                    end = 12.dp,
                    bottom = 0.dp,
                ),

                ) {
                // itemMaxCount never exceeds elm.size, so elm[idx] stays in range.
                items(itemMaxCount) { idx ->
                    elm[idx].run {
                        // A missing expireAt, or any type other than "event", yields an empty
                        // label.
                        val eventExpireDate = badge?.takeIf {
                            it.type == "event" &&
                                    (it.expireAt?.time ?: return@takeIf false) - currentTime >= 0
                        }?.label ?: ""
                        ContentTileView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(4.dp),
                            item = this@run,
                            size = Size(imageWidthDp, imageHeightDp),
                            title = title,
                            badgeLabel = eventExpireDate,
                            onClick = {
                                onClick(context)
                                section.analyticsHomeClick(this@run.realOrder)
                            }
                        )
                    }
                }
            }
        }
    }
}
