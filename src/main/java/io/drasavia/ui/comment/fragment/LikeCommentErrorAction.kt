package io.drasavia.ui.comment.fragment

import io.drasavia.library.extensions.isNotEmptyFunc
import io.drasavia.library.extensions.showToast

/**
 * Shows the error message of a failed like, if there is one.
 */
internal class LikeCommentErrorAction(
        private val listener: CommentListener
) : (String, Int, String) -> Unit {
    override fun invoke(url: String, statusCode: Int, message: String) {
        // An empty message shows no toast.
        message.isNotEmptyFunc {
            listener.showToast(it, 0)
        }
    }
}
