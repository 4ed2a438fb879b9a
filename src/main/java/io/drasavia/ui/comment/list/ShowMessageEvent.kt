package io.drasavia.ui.comment.list

/** A server message shown as a message rather than a toast; equal when the text is equal. */
data class ShowMessageEvent(val message: String) : CommentListEvent()
