/*
 * Renders one cell of a lazy grid where the user picks content items. Each cell looks up its item
 * by index and checks whether the item's id is in the shared selected list. It then draws a
 * cropped cover, an optional badge, a selection button and the item's name. Selection changes go
 * through one toggle built from the shared selected list, the per-id maps for type, thumbnail,
 * title and original flag, and the limit dialog state, so every cell writes to the same state the
 * screen holds.
 */
package io.drasavia.ui.screens.mylist.select

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.u
import io.drasavia.R
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Instances serve as a grid's item content lambda; the caller owns all state, and this class only
 * holds references to it.
 */
class MyListSelectItemContent(
    private val items: List<ContentItem>,
    private val selected: SnapshotStateList<Int>,
    private val ctx: Context,
    private val selectedTypes: SnapshotStateMap<Int, String?>,
    private val selectedThumbs: SnapshotStateMap<Int, String?>,
    private val selectedTitles: SnapshotStateMap<Int, String?>,
    private val selectedOriginals: SnapshotStateMap<Int, Boolean>,
    private val limitDialogMessage: MutableState<String?>,
    private val showLimitDialog: MutableState<Boolean>
) : @Composable LazyGridItemScope.(Int) -> Unit {

    /**
     * The index must fall within items, because an index outside that range throws from the list
     * lookup.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        val id = item.id
        // Reading the snapshot list here makes the cell recompose when the selection changes, so
        // the button icon stays current.
        val isSelected = id in selected
        // The toggle is kept across recompositions and rebuilt only when the id, item or context
        // changes; the button and the full-cover overlay share this one instance.
        val toggle = remember(id, item, ctx) {
            createMyListSelectToggle(
                selected = selected,
                id = id,
                selectedTypes = selectedTypes,
                item = item,
                selectedThumbs = selectedThumbs,
                selectedTitles = selectedTitles,
                selectedOriginals = selectedOriginals,
                ctx = ctx,
                limitDialogMessage = limitDialogMessage,
                showLimitDialog = showLimitDialog
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The cover keeps a 12:17 width-to-height ratio, so a 120dp-wide cell is about 170dp
            // tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(12f / 17f),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                u.a(
                    item.thumbnailCover,
                    Modifier.matchParentSize(),
                    ContentScale.Crop
                )
                // The badge keeps its own drawable colors, since its tint is unspecified.
                if (item.original) {
                    Icon(
                        painter = painterResource(id = R.drawable.common_ic_original_series),
                        contentDescription = null,
                        modifier = Modifier
                            .align(androidx.compose.ui.Alignment.TopStart)
                            .padding(4.dp)
                            .size(20.dp),
                        tint = Color.Unspecified,
                    )
                }
                // The button sits in the top-right corner, and its icon follows isSelected.
                IconButton(
                    onClick = toggle,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .size(24.dp),
                    content = createMyListSelectIcon(isSelected)
                )
                // Tapping anywhere on the thumbnail toggles the selection as well
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(onClick = createMyListSelectClickAction(toggle))
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Long names are cut to one line with an ellipsis.
            Text(
                text = item.name,
                style = DrasaviaTheme.typography.jpT12Regular,
                color = DrasaviaTheme.colors.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
