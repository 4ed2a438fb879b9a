/*
 * Runs one of two actions picked by the integer code, casting the untyped constructor fields to
 * what each branch needs, so a wrong type for the code fails with a cast exception.
 */
package io.drasavia.ui.screens.inbox

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel
import io.drasavia.ui.screens.mylist.comment.showCommentDeleteDialog
import kotlin.jvm.internal.Ref

class InboxApprovalAction(
    private val target: Any?,
    private val id: Int,
    private val owner: Any?,
    private val state: MutableState<Boolean>,
    private val host: Any?,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // Code 0 needs target to be a String, owner the fragment and host a ComposeView; any other
        // code needs a MyListCommentViewModel, a CommentsItem and a Context.
        when (action) {
            // Inbox gift approval request
            0 -> {
                // A fresh flag for each request, handed to the success callback.
                val ref = Ref.BooleanRef()
                val distributionType = target as String
                val view = host as ComposeView
                val fragment = owner as InboxComposeFragment
                // Failures go to InboxErrorHandler, which may reload gifts and toast the message.
                Api.service.getInboxApproval(distributionType, id).sendWithMessage(
                    androidx.compose.foundation.lazy.grid.p(ref, fragment, distributionType, id, state, view),
                    InboxErrorHandler(fragment, view)
                )
            }
            // Comment list action
            else -> showCommentDeleteDialog(target as MyListCommentViewModel, id, owner as CommentsItem, state, host as Context)
        }
    }
}
