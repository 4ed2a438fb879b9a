/*
 * A callable object that stores page in selectedIndex, then launches a coroutine in scope that
 * jumps pagerState straight back to its first page without animation.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageSelectAction(
    val page: Int,
    val scope: CoroutineScope,
    val selectedIndex: MutableIntState,
    val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        selectedIndex.intValue = page
        scope.launch {
            pagerState.scrollToPage(0)
        }
    }
}
