package io.drasavia.ui.comment.list;

/**
 * inject() casts the generated component to this type, so the component must implement it.
 */
public interface CommentListFragment_GeneratedInjector {
  /**
   * Receives the fragment whose fields the generated component fills in.
   */
  void injectCommentListFragment(CommentListFragment commentListFragment);
}
