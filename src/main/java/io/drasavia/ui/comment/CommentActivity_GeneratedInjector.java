package io.drasavia.ui.comment;

/**
 * inject() casts the generated component to this type, so the component must implement it.
 */
public interface CommentActivity_GeneratedInjector {
  /**
   * Called at most once per activity, from Hilt_CommentActivity.inject(), with the activity
   * itself.
   */
  void injectCommentActivity(CommentActivity commentActivity);
}
