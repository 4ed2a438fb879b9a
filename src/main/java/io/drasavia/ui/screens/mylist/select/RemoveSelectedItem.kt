/*
 * Click handler that drops one selected id: it logs a removal click, then deletes selId from the
 * selected list and from each map keyed by it.
 */
package io.drasavia.ui.screens.mylist.select

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick

private class RemoveSelectedItem(
    private val selectedTypes: SnapshotStateMap<Int, String>,
    private val selId: Int,
    private val selected: SnapshotStateList<Int>,
    private val selectedThumbs: SnapshotStateMap<Int, String>,
    private val selectedTitles: SnapshotStateMap<Int, String>,
    private val selectedOriginals: SnapshotStateMap<Int, Boolean>
) : () -> Unit {
    override fun invoke() {
        // The type must be read before selectedTypes is cleared below; a missing entry is logged
        // as comic.
        val t = selectedTypes[selId] ?: "comic"
        nclick(
            NClick.OSHICOMIC_CREATE_SELECT_BOTTOM_REMOVE,
            selId,
            type = t
        )
        // On a list of Int this removes the element equal to selId, not the entry at that index.
        selected.remove(selId)
        selectedThumbs.remove(selId)
        selectedTitles.remove(selId)
        selectedTypes.remove(selId)
        selectedOriginals.remove(selId)
    }
}
