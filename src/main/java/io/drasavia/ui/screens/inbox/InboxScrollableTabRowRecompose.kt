/*
 * Holds the arguments for InboxScrollableTabRow as fields and forwards them, unchanged, when
 * Content is composed.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import collections.StableList

internal class InboxScrollableTabRowRecompose(
    private val selectedTabIndex: Int,
    private val bargeGettable: DrasaviaTopBarImpl,
    private val tabs: StableList<Int>,
    private val onClickTab: (Int) -> Unit,
    private val modifier: Modifier
) {
    @Composable
    fun Content() {
        // Arguments are passed by position, so their order here must match the parameter order of
        // InboxScrollableTabRow.
        InboxScrollableTabRow(
            selectedTabIndex,
            bargeGettable,
            tabs,
            onClickTab,
            modifier
        )
    }
}
