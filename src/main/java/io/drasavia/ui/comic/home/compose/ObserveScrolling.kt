/*
 * Mirrors a lazy list's scroll-in-progress flag into the given MutableState until the calling
 * coroutine is cancelled.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeScrolling(
    scrollState: LazyListState,
    isScrolling: MutableState<Boolean>
) {
    // Only changes pass distinctUntilChanged, so the state is written once per scroll start or
    // stop.
    snapshotFlow {
        scrollState.isScrollInProgress
    }.distinctUntilChanged().collect(
        IsScrollingCollector(
            isScrolling = isScrolling
        )
    )
}
