/*
 * Handles a tab selection by index: it stores the index in tabIndexState and AppPreference right
 * away, then animates the pager there in the given scope. The state therefore changes before the
 * page scroll finishes.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * タブ選択時にタブインデックスを保存し、ページャーをスクロール
 */
internal class PagerSyncEffect(
    private val scope: CoroutineScope,
    private val tabIndexState: MutableIntState,
    private val pagerState: PagerState
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        tabIndexState.intValue = index
        AppPreference.selectedInboxTabIndex = index
        scope.launch { pagerState.animateScrollToPage(index) }
    }
}
