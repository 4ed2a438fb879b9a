/*
 * Holds an invitee's unavailable message and invited URL as plain strings, compared and hashed
 * together.
 */
package io.drasavia.model

data class InviteeItem(
    var unavailableMessage : String,
    var invitedUrl         : String
) {
    override fun toString(): String {
        return "InviteeItem(unavailableMessage=$unavailableMessage, invitedUrl=$invitedUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteeItem) return false
        if (unavailableMessage != other.unavailableMessage) return false
        if (invitedUrl != other.invitedUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the message hash plus the URL hash, covering the same two fields
        // equals checks.
        var result = unavailableMessage.hashCode()
        result = 31 * result + invitedUrl.hashCode()
        return result
    }
}
