/*
 * Turns a request's message into a UI event and ignores url and code: type 1 emits
 * ShowMessageEvent, others ShowToastEvent. The composable renders a paging list's append load
 * state.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import io.drasavia.ui.community.timeline.AppendStateContent

class CommentListCallback(val viewModel: CommentListViewModel, val type: Int) :
    (String, Int, String) -> Unit {
    override fun invoke(url: String, code: Int, message: String) {
        // An empty message emits nothing.
        if (message.isNotEmpty()) {
            when (type) {
                1 -> viewModel.eventFlow.tryEmit(ShowMessageEvent(message))
                else -> viewModel.eventFlow.tryEmit(ShowToastEvent(message))
            }
        }
    }
}

@Composable
fun CommentListAppendItem(target: LazyPagingItems<*>) {
    AppendStateContent(target.loadState.append)
}
