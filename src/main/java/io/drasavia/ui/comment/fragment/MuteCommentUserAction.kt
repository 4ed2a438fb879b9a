package io.drasavia.ui.comment.fragment

import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.send

/**
 * Mutes the author of a comment and hides the comment from the list on success.
 */
internal class MuteCommentUserAction(
    private val item: CommentsItem,
    private val fragment: CommentListFragment
) : () -> Unit {
    override fun invoke() {
        val userId = item.author?.userId
        Api.service.postMuteCommentUser(
            userId.toString()
        ).send({
            // Only this comment is hidden locally; other comments by the same author stay until
            // the list reloads.
            fragment.adapter?.removedItems?.add(item)
            fragment.adapter?.notifyDataSetChanged()
            userId.showToast(getToStringFromRes(2131952983), 0)
        })
    }
}
