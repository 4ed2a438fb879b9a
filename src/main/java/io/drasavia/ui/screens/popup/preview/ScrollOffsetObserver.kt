/*
 * Watches a lazy list's first visible item offset and hands each changed value to
 * ScrollOffsetCollector.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

class ScrollOffsetObserver(
    private val listState: LazyListState,
) {
    suspend fun observe() {
        snapshotFlow { listState.firstVisibleItemScrollOffset }
            .collect(ScrollOffsetCollector)
    }
}
