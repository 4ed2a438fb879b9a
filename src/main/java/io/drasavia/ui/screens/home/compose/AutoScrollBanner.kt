package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Waits five seconds, then asks for the next page, with no wrap at the end.
 */
suspend fun autoScrollBanner(
    scrollTo: (PagerState, Int) -> Job,
    pagerState: PagerState,
    key: MutableState<Boolean>,
) {
    delay(5000L)
    val currentPage = pagerState.currentPage
    scrollTo(pagerState, currentPage.plus(1))
    // Flipping the key restarts the effect that schedules the next auto scroll
    key.value = key.value.not()
}
