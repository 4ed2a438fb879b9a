package io.drasavia.ui.common.compose

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.flow.FlowCollector

class TabScrollCollector(val tabIds: List<String>, val onTabShown: (String) -> Unit,
                         val gridStates: List<LazyGridState>):
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Page 0 reports the fixed id "history". Page n reports tabIds[n - 1], so tabIds
        // needs one entry per stamp page.
        val tabId = if (value == 0) "history" else tabIds[value - 1]
        onTabShown(tabId)
        // Each newly shown tab resets its grid to the top. gridStates is indexed by page and
        // needs at least tabIds.size + 1 entries.
        gridStates[value].scrollToItem(0)
    }
}
