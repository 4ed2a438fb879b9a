/*
 * Animates pagerState to the given page with a fast-out-linear-in tween, but does nothing while
 * state reports a scroll already in progress, such as a user drag.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(
    state: PagerState,
    pagerState: PagerState,
    page: Int,
) {
    // A request made mid-scroll is dropped, not queued or retried.
    if (state.isScrollInProgress.not()) {
        pagerState.animateScrollToPage(
            page = page,
            animationSpec = tween(
                easing = FastOutLinearInEasing
            )
        )
    }
}
