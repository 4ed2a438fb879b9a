/*
 * Marker type with no members, implemented by loading states such as ActionRequiredState.
 */
package io.drasavia.ui.screens.inbox;

public interface InboxLoadingState {
}
