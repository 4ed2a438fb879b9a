/*
 * Keeps the selected tab in step with the pager. Once a scroll settles on a page whose tab differs
 * from selectedTab, that tab is reported through onClickTab. animateToTab goes the other way, so
 * tab ordinals must match page indexes.
 */
package io.drasavia.ui.community.userpage

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import io.drasavia.ui.community.userpage.component.UserPageTab
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

suspend fun collectPagerTabs(
    pagerState: PagerState,
    tabs: kotlin.enums.EnumEntries<UserPageTab>,
    selectedTab: UserPageTab,
    onClickTab: (UserPageTab) -> Unit,
) {
    // Pages seen mid-scroll are dropped. Repeated settles on the same page are also dropped.
    // selectedTab is the value captured at call time.
    @Suppress("RemoveExplicitTypeArguments")
    snapshotFlow<Pair<Boolean, Int>> { pagerState.isScrollInProgress to pagerState.currentPage }
        .filter { !it.first } // スクロール完了したページを収集
        .map { it.second }
        .distinctUntilChanged()
        .collect { page ->
            if (tabs.getOrNull(page) != selectedTab) {
                // A page index past the last tab gives null, so nothing is reported.
                tabs.getOrNull(page)?.let(onClickTab)
            }
        }
}

suspend fun animateToTab(pagerState: PagerState, tab: UserPageTab) {
    // A tab's ordinal is used directly as its page index.
    pagerState.animateScrollToPage(tab.ordinal)
}
