package io.drasavia.ui.compose.activity;

/**
 * inject() casts the generated component to this type, so the component must implement it.
 */
public interface ComposeActivity_GeneratedInjector {
  /**
   * The component fills the activity's injected members through this method.
   */
  void injectComposeActivity(ComposeActivity composeActivity);
}
