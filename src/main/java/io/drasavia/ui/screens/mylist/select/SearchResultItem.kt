/*
 * Renders one search result in a lazy list: the item at the index is cast to ContentItem and shown
 * by SearchResultRow, whose click handler shares the selection lists, maps and limit-dialog state
 * passed in here.
 */
package io.drasavia.ui.screens.mylist.select

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import io.drasavia.model.item.ContentItem

class SearchResultItem(
    private val items: List<Any?>,
    private val selected: SnapshotStateList<Int>,
    private val ctx: Context,
    private val selectedTypes: SnapshotStateMap<Int, String>,
    private val selectedThumbs: SnapshotStateMap<Int, String>,
    private val selectedTitles: SnapshotStateMap<Int, String>,
    private val selectedOriginals: SnapshotStateMap<Int, Boolean>,
    private val limitDialogMessage: MutableState<String>,
    private val showLimitDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if items holds anything but a ContentItem at this index.
        val it = items[index] as ContentItem
        // Keyed only on ctx, so the handler is rebuilt when the context changes but otherwise
        // keeps the state objects captured at first composition.
        val onClick = remember(ctx) {
            SearchResultClick(
                selected,
                selectedTypes,
                selectedThumbs,
                selectedTitles,
                selectedOriginals,
                ctx,
                limitDialogMessage,
                showLimitDialog
            )
        }
        SearchResultRow(it, selected, onClick)
    }
}
