/*
 * Animates the pager from its current page to the next page.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPageFirst(pagerState: PagerState) {
    pagerState.animateScrollToPage((pagerState.currentPage + 1).coerceAtLeast(0))
}
