package io.drasavia.ui.comment.history

/**
 * The name the Hilt graph gives [CommentHistoryViewModel].
 */
typealias u = CommentHistoryViewModel
