/*
 * Watches a lazy list's layout and sends the read-complete analytics event when the end of the
 * list is in view, with a shared flag that blocks repeats.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import io.drasavia.analysis.ga4ReadCompleteEvent
import io.drasavia.model.ComingSoonViewerModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

// First: the end of the list is visible and no event was sent yet; second: index of the last visible item.
private fun computeVisibilityState(state: LazyListState, ref: Ref.BooleanRef) =
    ((state.firstVisibleItemIndex + state.layoutInfo.visibleItemsInfo.size) ==
            state.layoutInfo.totalItemsCount && !ref.element) to (if (state.layoutInfo.visibleItemsInfo.isNotEmpty()) state.layoutInfo.visibleItemsInfo.last().index else 0)

/**
 * Suspends for as long as the calling coroutine runs, because the snapshot flow never completes by
 * itself.
 */
internal suspend fun trackReadCompleteOnScroll(
    listState: LazyListState,
    imageData: ComingSoonViewerModel,
    isSubmittedGa4Event: Ref.BooleanRef
) {
    // Reruns when the list state it reads changes. For example, first index 7 with 3 visible items
    // out of 10 gives 7+3 == 10, so (true, 9) while unsent; an empty list gives (true, 0).
    snapshotFlow {
        computeVisibilityState(listState, isSubmittedGa4Event)
    }
        .distinctUntilChanged()
        .filter { it.first }
        .collect {
            ga4ReadCompleteEvent(contentId = imageData.data.comingSoon.content.id, contentType = "coming")
            isSubmittedGa4Event.element = true
        }
}
