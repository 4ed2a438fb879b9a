package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import io.drasavia.ui.common.compose.ListStateObserver

// Feeds snapshots of the list state to the focus collector.
suspend fun observeSearchResultState(listState: LazyListState, focusManager: FocusManager) {
    // Same wiring as the home screen, differing only in the arguments 5 and 1.
    snapshotFlow(ListStateObserver(listState, 5))
        .collect(SearchFocusCollector(focusManager, 1))
}
