package io.drasavia.ui.comment.history;

/**
 * inject() casts the generated component to this type, so the component must implement it.
 */
public interface CommentHistoryFragment_GeneratedInjector {
  /**
   * Receives the fragment whose fields the generated component fills in.
   */
  void injectCommentHistoryFragment(CommentHistoryFragment commentHistoryFragment);
}
