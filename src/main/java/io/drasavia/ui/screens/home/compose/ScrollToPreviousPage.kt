/*
 * Animates one page back from the current page, suspending until the scroll completes.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPreviousPage(pagerState: PagerState) {
    val currentPage = pagerState.currentPage
    pagerState.animateScrollToPage(currentPage.minus(1))
}
