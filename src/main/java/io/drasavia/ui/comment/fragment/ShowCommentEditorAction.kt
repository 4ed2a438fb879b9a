package io.drasavia.ui.comment.fragment

import io.drasavia.core.Config
import io.drasavia.library.extensions.showKeyboard
import io.drasavia.model.DefaultModel

/**
 * Enables the comment input after the permission check succeeded,
 * shows the guidelines when there are any and opens the keyboard.
 */
internal class ShowCommentEditorAction(
    private val listener: CommentListener,
    private val fragment: CommentListFragment
) : (DefaultModel) -> Unit {
    override fun invoke(item: DefaultModel) {
        listener.setHasPermission(true)
        fragment.viewDataBinding.commentEditText.run {
            // Focus in touch mode is turned on only here, once permission is confirmed, so a tap
            // before that cannot bring up the keyboard.
            isFocusableInTouchMode = true
            // Guidelines are posted only when the text has non-whitespace content.
            if (Config.commentGuidelines.isNotBlank()) {
                fragment.viewDataBinding.viewModel?.isShowGuidelines?.postValue(
                    true
                )
            }
            showKeyboard()
        }
    }
}
