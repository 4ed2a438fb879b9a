package io.drasavia.ui.compose

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Scroll state of a scrollable tab row: the row's scroll position, the scope its scroll
 * animations run in, and the tab index the row last scrolled to (null before the first layout).
 */
class ScrollableTabState(
    val scrollState: ScrollState,
    val scope: CoroutineScope
) {
    /**
     * A plain var, not snapshot state, so changing it never triggers a recomposition.
     */
    var lastSelectedIndex: Int? = null
}

/** The slots a tab row subcomposes: the tabs, the divider under them and the indicator. */
enum class TabSlots {
    Tabs,
    Divider,
    Indicator
}
