package io.drasavia.ui.comment.fragment

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.DefaultModel

/**
 * Logs the like and refreshes the like count of the item at [position].
 */
internal class LikeCommentAction(
        private val fragment: CommentListFragment,
        private val position: Int
) : (DefaultModel) -> Unit {
    override fun invoke(item: DefaultModel) {
        nclick(NClick.COMMENT_GOOD, contentId = fragment.contentId
            ,chapterId = fragment.chapterId
            ,contentType = fragment.contentType)
        // A payload pair makes the adapter rebind only the like count at this position instead of
        // the whole row.
        fragment.adapter?.notifyItemChanged(position, "update_likes" to true)
    }
}
