/*
 * Inbox loading state for a failure, carrying an optional error message.
 */
package io.drasavia.ui.screens.inbox

internal data class ErrorLoadingState(
    val errorMessage: String?
) : InboxLoadingState {
    override fun toString(): String = "Error(errorMessage=$errorMessage)"
}
