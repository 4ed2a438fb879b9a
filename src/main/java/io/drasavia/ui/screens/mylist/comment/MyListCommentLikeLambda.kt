/*
 * Wraps like handling as a (CommentsItem) -> Unit. Each call forwards the tapped item to
 * handleLike along with the captured context, myListId and view model.
 */
package io.drasavia.ui.screens.mylist.comment

import android.content.Context

import io.drasavia.model.CommentsItem

internal class MyListCommentLikeLambda(
    private val context: Context,
    private val myListId: Int,
    private val viewModel: MyListCommentViewModel
) : (CommentsItem) -> Unit {
    override fun invoke(item: CommentsItem) {
        handleLike(context, myListId, viewModel, item)
    }
}
