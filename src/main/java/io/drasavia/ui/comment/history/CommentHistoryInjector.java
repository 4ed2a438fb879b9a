/*
 * Declares the injection entry point that fills a CommentHistoryFragment's dependencies.
 */
package io.drasavia.ui.comment.history;

public interface CommentHistoryInjector {
    void injectCommentHistoryFragment(CommentHistoryFragment commentHistoryFragment);
}
