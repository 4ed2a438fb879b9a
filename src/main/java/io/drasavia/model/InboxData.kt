/*
 * Holds inbox content: an optional display deadline plus observable gift and message lists,
 * compared and hashed by all three.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class InboxData(
    var displayDeadline: Int?,
    var gifts: ObservableArrayList<GiftItem>,
    var messages: ObservableArrayList<MessageItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxData) return false
        if (displayDeadline != other.displayDeadline) return false
        if (gifts != other.gifts) return false
        if (messages != other.messages) return false
        return true
    }

    override fun hashCode(): Int {
        // A null displayDeadline hashes to 0 through Kotlin's nullable hashCode; both lists are
        // mutable and part of the hash, so changing them changes the hash of an instance already
        // in a hashed set.
        var result = displayDeadline.hashCode()
        result = 31 * result + gifts.hashCode()
        result = 31 * result + messages.hashCode()
        return result
    }

    override fun toString(): String {
        return "InboxData(displayDeadline=$displayDeadline, gifts=$gifts, messages=$messages)"
    }
}
