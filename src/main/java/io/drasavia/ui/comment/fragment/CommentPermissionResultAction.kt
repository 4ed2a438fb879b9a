package io.drasavia.ui.comment.fragment

import io.drasavia.library.extensions.delayed
import io.drasavia.ui.component.CGDialog

/**
 * Handles a refused comment permission: keeps the message, moves the focus
 * away from the input and shows the message in a dialog a second later.
 */
internal class CommentPermissionResultAction(
    private val listener: CommentListener,
    private val fragment: CommentListFragment
) : (String, Int, String) -> Unit {
    override fun invoke(url: String, statusCode: Int, message: String) {
        try {
            // The flag is set to true even on this refusal path; the refusal is carried by the
            // stored message instead.
            listener.setHasPermission(true)
            listener.setPermissionMessage(message)
            fragment.viewDataBinding.commentEditText.clearFocus()
            // Moving focus to the coordinator layout takes it off the input so the keyboard does
            // not stay open.
            fragment.viewDataBinding.coordinatorLayout.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        delayed(
            {
                // Runs a second after the focus change; the context is read then, and the dialog
                // is skipped if the fragment is no longer attached.
                fragment.context?.let {
                    CGDialog(it, false).set("", message, "", "OK")
                        .show()
                }
            },
            1000
        )
    }
}
