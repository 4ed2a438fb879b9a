package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import io.drasavia.ui.common.compose.ListStateObserver

// Feeds snapshots of the list state to the focus collector.
suspend fun observeSearchHomeState(listState: LazyListState, focusManager: FocusManager) {
    // Suspends until cancelled; snapshotFlow re-reads the observer whenever list state it reads
    // changes and emits only distinct values. Home passes 4 and 0 where the result screen passes 5
    // and 1.
    snapshotFlow(ListStateObserver(listState, 4))
        .collect(SearchFocusCollector(focusManager, 0))
}
