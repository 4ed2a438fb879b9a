/*
 * Animates the selected list to its last entry, doing nothing when nothing is selected.
 */
package io.drasavia.ui.screens.mylist.select

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList

private suspend fun scrollToLastSelected(
    selected: SnapshotStateList<Int>,
    selectedListState: LazyListState
) {
    // Without this guard an empty list would ask for index -1.
    if (selected.isNotEmpty()) {
        selectedListState.animateScrollToItem(selected.size - 1)
    }
}
