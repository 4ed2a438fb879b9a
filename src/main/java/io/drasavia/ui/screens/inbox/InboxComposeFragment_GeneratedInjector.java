package io.drasavia.ui.screens.inbox;

/**
 * inject() casts the generated component to this type, so the component must implement it.
 */
public interface InboxComposeFragment_GeneratedInjector {
  /**
   * The component implements this to fill the fragment's injected members.
   */
  void injectInboxComposeFragment(InboxComposeFragment inboxComposeFragment);
}
