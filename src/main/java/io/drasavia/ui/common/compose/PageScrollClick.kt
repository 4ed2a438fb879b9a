package io.drasavia.ui.common.compose

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls properties2 to page properties3 in properties1, jumping without animation.
 */
class PageScrollClick(val properties1: CoroutineScope, val properties2: PagerState, val properties3: Int) : Function0<Unit> {

    override fun invoke() {
        properties1.launch { properties2.scrollToPage(properties3) }
    }
}
