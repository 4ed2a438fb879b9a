/*
 * Declares the one method through which the activity's Hilt component injects dependencies into an
 * EmptyActivity.
 */
package io.drasavia.ui.activity;

public interface EmptyActivity_GeneratedInjector {
  void injectEmptyActivity(EmptyActivity emptyActivity);
}
