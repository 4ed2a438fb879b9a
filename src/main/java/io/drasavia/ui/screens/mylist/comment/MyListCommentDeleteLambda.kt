/*
 * Adapts comment deletion to a (CommentsItem) -> Unit callback. Each invoked item goes to
 * handleDeleteRequest together with the captured commentToDelete state holder.
 */
package io.drasavia.ui.screens.mylist.comment

import androidx.compose.runtime.MutableState

import io.drasavia.model.CommentsItem

internal class MyListCommentDeleteLambda(
    private val commentToDelete: MutableState<CommentsItem?>
) : (CommentsItem) -> Unit {
    override fun invoke(item: CommentsItem) {
        handleDeleteRequest(commentToDelete, item)
    }
}
