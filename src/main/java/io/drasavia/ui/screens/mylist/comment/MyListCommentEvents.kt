/*
 * Collects the view model's events for as long as the calling coroutine runs, handing each one to
 * MyListCommentEventCollector along with this scope.
 */
package io.drasavia.ui.screens.mylist.comment

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.collectMyListCommentEvents(
    viewModel: MyListCommentViewModel,
    errorMessage: MutableState<String?>,
) {
    viewModel.events.collect(MyListCommentEventCollector(this, errorMessage))
}
