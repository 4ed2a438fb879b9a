/*
 * Event that carries a toast message with value equality. Two events are equal when their messages
 * are equal, and hashCode uses the message, so it agrees with equals.
 */
package io.drasavia.ui.comment.list

class ShowToastEvent(val message: String) : CommentListEvent() {
    override fun toString(): String {
        return "ShowToast(message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowToastEvent) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }
}
