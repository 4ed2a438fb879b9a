/*
 * Same one-page forward animation, used for every mode other than 0.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPageSecond(pagerState: PagerState) {
    pagerState.animateScrollToPage((pagerState.currentPage + 1).coerceAtLeast(0))
}
