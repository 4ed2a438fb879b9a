package io.drasavia.ui.player.imagepager

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import pagerdata.PagerItems

// Advances one page per second; once the last page is reached the visibility flag is set.
suspend fun autoScrollLoop(pagerState: PagerState, visibility: MutableState<Boolean>) {
    // Runs size minus one steps, so it never wraps past the last page; with one or no items it
    // does nothing.
    for (x in 0 until PagerItems.items.size - 1) {
        yield()
        delay(1000)
        // The modulo wraps to page 0 if the pager is already on the last page.
        val pageIndex = (pagerState.currentPage + 1) % (PagerItems.items.size)
        pagerState.animateScrollToPage(pageIndex, animationSpec = tween(1000))
        // True only on the final step, after the last page animation finishes.
        if (x == PagerItems.items.size - 2) visibility.value = true
    }
}
