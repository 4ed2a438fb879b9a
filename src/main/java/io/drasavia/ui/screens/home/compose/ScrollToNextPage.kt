package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.pager.PagerState

/**
 * Animates one page forward from the current page, suspending until the scroll completes.
 */
suspend fun scrollToNextPage(pagerState: PagerState) {
    val currentPage = pagerState.currentPage
    pagerState.animateScrollToPage(currentPage.plus(1))
}
