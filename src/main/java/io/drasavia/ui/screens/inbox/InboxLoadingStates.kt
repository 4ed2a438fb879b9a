package io.drasavia.ui.screens.inbox

/** Nothing requested yet: the tab loads when it is first shown. */
object EmptyState : InboxLoadingState {
    /**
     * Fixed names for logs. A plain object would otherwise print its class name with a hash.
     */
    override fun toString(): String = "Empty"
}

/** A request is running. */
object LoadingState : InboxLoadingState {
    override fun toString(): String = "Loading"
}

/** The result has been handled and nothing more is to be shown. */
object HiddenState : InboxLoadingState {
    override fun toString(): String = "Hidden"
}
