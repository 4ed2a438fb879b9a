/*
 * Collects pager page indexes: each emitted index is passed to the tab callback first, then
 * written to tabIndexState and stored in AppPreference.selectedInboxTabIndex.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableIntState
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.flow.FlowCollector

/**
 * 収集したタブインデックスを通知し、状態と設定に保存
 */
internal class InboxTabIndexCollector(
    private val onTabSelected: (Int) -> Unit,
    private val tabIndexState: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onTabSelected(value)
        tabIndexState.intValue = value
        AppPreference.selectedInboxTabIndex = value
    }
}
