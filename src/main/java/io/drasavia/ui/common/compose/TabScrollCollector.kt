package io.drasavia.ui.common.compose

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.flow.FlowCollector

class TabScrollCollector(val properties1: List<String>, val properties2: (String) -> Unit,
                         val properties3: List<LazyGridState>):
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Page 0 reports the fixed id "history". Page n reports properties1[n - 1], so properties1
        // needs one entry per stamp page.
        val tabId = if (value == 0) "history" else properties1[value - 1]
        properties2(tabId)
        // Each newly shown tab resets its grid to the top. properties3 is indexed by page and
        // needs at least properties1.size + 1 entries.
        properties3[value].scrollToItem(0)
    }
}
