package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.pager.PagerState

/**
 * Animates the pager back to page zero, suspending until the animation ends.
 */
suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
