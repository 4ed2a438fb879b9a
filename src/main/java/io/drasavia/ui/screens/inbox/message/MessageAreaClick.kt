/*
 * Wraps the message-click callback so invoking this object calls it once.
 */
package io.drasavia.ui.screens.inbox.message

class MessageAreaClick(
    private val onClickMessage: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickMessage.invoke()
    }
}
