/*
 * Triggers paging from scroll position by watching the index of the last visible item and calling
 * onLoadMore near the end.
 */
package io.drasavia.ui.screens.mylist.comment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import io.drasavia.model.CommentsItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

// Asks for more comments once the last visible item is within two items of the end.
internal suspend fun observeLoadMore(
    canLoadMore: Boolean,
    listState: LazyListState,
    comments: List<CommentsItem>,
    isAppending: Boolean,
    onLoadMore: () -> Unit,
) {
    if (!canLoadMore) return

    // With 20 comments lastIndex is 19, so a last visible index of 17 or more calls onLoadMore,
    // and distinctUntilChanged limits this to once per new index.
    snapshotFlow { listState.lastVisibleIndex() }
        .distinctUntilChanged()
        .collectLatest { lastVisible ->
            if (comments.isNotEmpty() && !isAppending &&
                lastVisible != null && lastVisible >= (comments.lastIndex - 2)
            ) {
                onLoadMore()
            }
        }
}

/**
 * Returns null while no item is laid out, which the load check treats as not near the end.
 */
internal fun LazyListState.lastVisibleIndex(): Int? =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index
