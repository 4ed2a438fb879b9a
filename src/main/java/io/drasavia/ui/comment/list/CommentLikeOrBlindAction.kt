package io.drasavia.ui.comment.list

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.CommentsItem
import kotlinx.coroutines.flow.update

/**
 * Handles user actions on comment items, such as toggling like status and blinding a comment.
 *
 * @property comment The comment item this handler operates on.
 * @property viewModel The shared screen ViewModel handling logic and updates.
 */
class CommentLikeOrBlindAction(
    private val viewModel: CommentListViewModel,
    private val comment: CommentsItem
) : () -> Unit {

    /**
     * This constructor swaps the argument order to pick blind mode; the primary constructor keeps
     * like mode 0.
     */
    constructor(
        comment: CommentsItem,
        viewModel: CommentListViewModel
    ) : this(viewModel, comment) {
        // Runs after the property initializer below sets mode to 0, so the value 1 is the one that
        // stays.
        this.mode = 1
    }

    private var mode: Int = 0

    /**
     * Used directly as a button's onClick; each click runs the mode fixed at construction.
     */
    override fun invoke() {
        when (this.mode) {
            0 -> {
                val commentId = comment.id
                // The liked flag is the one on the item this action was built with, read at click
                // time.
                val currentIsLiked = comment.reaction.liked

                // The current liked flag is passed so the ViewModel can decide whether to like or
                // unlike; this handler does not change the item itself.
                viewModel.likeComment(commentId, currentIsLiked)
            }
            else -> {
                // The blind click is logged before the id is added, with the comment id as the
                // keyword.
                nclick(
                    area = NClick.COMMENT_BLIND,
                    contentType = this.comment.contentType,
                    contentId = this.comment.contentId,
                    chapterId = this.comment.chapterId,
                    keyword = this.comment.id
                )
                // Adding the id to the set marks the comment as blinded; adding an id already
                // present leaves the set unchanged.
                val commentId =  comment.id
                viewModel.selectedCommentIds.update { currentSet ->
                    currentSet + commentId
                }
            }

        }

    }
}
