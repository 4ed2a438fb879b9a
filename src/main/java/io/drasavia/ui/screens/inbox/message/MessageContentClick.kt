/*
 * Pairs one message item with a Context, so invoking this object runs the item's onClick with that
 * context.
 */
package io.drasavia.ui.screens.inbox.message

import android.content.Context
import io.drasavia.model.MessageItem

class MessageContentClick(
    private val item: MessageItem,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        item.onClick(context)
    }
}
