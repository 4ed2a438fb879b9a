package io.drasavia.ui.comment.fragment

import io.drasavia.library.extensions.showToast

/**
 * Shows the error message of a failed post for status code 417 only.
 */
internal class PostCommentErrorAction(
        private val target: String
) : (String, Int, String) -> Unit {
    override fun invoke(url: String, statusCode: Int, message: String) {
        // Other failure codes are dropped without any message.
        if (statusCode == 417)
            target.showToast(message)
    }
}
