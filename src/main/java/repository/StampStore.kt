package repository

import app.comment.report.CommentUiStateRepository

/**
 * The comment list's store of its overlay state (selected and reported comment, stamps used up):
 * the one CommentUiStateRepository that the Hilt graph hands to CommentListViewModel.
 */
typealias StampStore = CommentUiStateRepository
