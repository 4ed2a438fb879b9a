/*
 * Suspends while the pager jumps, without animation, to the page at index.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToTabPage(
    pagerState: PagerState,
    index: Int,
) {
    pagerState.scrollToPage(index)
}
