/*
 * Single-method contract that injects dependencies into an InboxComposeFragment.
 */
package io.drasavia.ui.screens.inbox;

public interface InboxComposeFragmentInjector {
    void injectInboxComposeFragment(InboxComposeFragment inboxComposeFragment);
}
