/*
 * Suspend action that moves the pager to a fixed page index and ignores the scope it receives.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class CoinHistoryTabRowScroll(
    private val pagerState: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * scrollToPage jumps without animation.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit = pagerState.scrollToPage(index)
}
