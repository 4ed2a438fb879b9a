/*
 * A callable object that, when invoked, launches a coroutine in scope that animates pagerState one
 * page back or one page forward, depending on mode. Each call starts its own coroutine.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageScrollAction(
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // mode 0 moves one page back, any other mode one page forward
        when (mode) {
            0 -> scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }

            else -> scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
}
