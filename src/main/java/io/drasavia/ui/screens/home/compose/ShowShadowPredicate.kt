/*
 * Returns true only while the first visible item is partly scrolled: an offset of 0 gives false,
 * and 5 gives true.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.lazy.LazyListState

internal class ShowShadowPredicate(
    private val scrollState: LazyListState
) : () -> Boolean {
    override fun invoke(): Boolean = scrollState.firstVisibleItemScrollOffset > 0
}
