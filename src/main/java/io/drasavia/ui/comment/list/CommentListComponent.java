/*
 * Declares the one method that injects dependencies into a CommentListFragment.
 */
package io.drasavia.ui.comment.list;

public interface CommentListComponent {
    void injectCommentListFragment(CommentListFragment commentListFragment);
}
