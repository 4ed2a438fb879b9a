/*
 * Suspends until the calling coroutine is cancelled. It passes each new settled pager page to
 * InboxTabIndexCollector, which also holds the badge callback and the selected-tab state.
 * snapshotFlow emits only when settledPage changes.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

internal suspend fun syncPagerTabIndex(
    pagerState: PagerState,
    checkBadgeAndLCS: (index: Int) -> Unit,
    selectedTabIndex: MutableIntState,
) = snapshotFlow { pagerState.settledPage }
    .collect(InboxTabIndexCollector(
        checkBadgeAndLCS = checkBadgeAndLCS,
        selectedTabIndex = selectedTabIndex
    ))
