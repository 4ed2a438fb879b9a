/*
 * Launches a pager scroll in the given scope: mode 0 uses scrollToNextPageFirst and any other mode
 * uses scrollToNextPageSecond.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun invoke(scope: CoroutineScope, pagerState: PagerState, mode: Int) {
    when (mode) {
        0 -> {
            scope.launch {
                scrollToNextPageFirst(pagerState)
            }
        }

        else -> {
            scope.launch {
                scrollToNextPageSecond(pagerState)
            }
        }
    }
}
