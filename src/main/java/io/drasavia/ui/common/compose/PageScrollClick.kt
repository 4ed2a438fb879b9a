package io.drasavia.ui.common.compose

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls pagerState to page in scope, jumping without animation.
 */
class PageScrollClick(val scope: CoroutineScope, val pagerState: PagerState, val page: Int) : Function0<Unit> {

    override fun invoke() {
        scope.launch { pagerState.scrollToPage(page) }
    }
}
