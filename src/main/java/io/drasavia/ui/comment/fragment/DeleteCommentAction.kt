/*
 * Sends a delete request for one comment; on success it shows a toast and adds the comment to the
 * adapter's removedItems, then redraws the whole list so the entry drops out.
 */
package io.drasavia.ui.comment.fragment

import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.send

/**
 * Deletes a comment and hides it from the list on success.
 */
internal class DeleteCommentAction(
    private val type: String?,
    private val item: CommentsItem,
    private val listener: CommentListener,
    private val fragment: CommentListFragment
) : () -> Unit {
    override fun invoke() {
        // A null type throws here, before any request is sent.
        Api.service.deleteComment(
            type!!,
            item.id
        ).send({
            listener.showToast(getToStringFromRes(2131951866))
            (fragment.adapter?.currentList)?.forEachIndexed { _, commentsItem ->
                if (commentsItem == item) {
                    fragment.adapter?.removedItems?.add(item)
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
        })
    }
}
