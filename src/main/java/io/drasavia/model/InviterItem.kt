/*
 * Holds an inviter's invitation URL, two unavailable-message strings and an achievements count;
 * hashing, string form and equality all cover the same four fields.
 */
package io.drasavia.model

data class InviterItem(
    var invitationUrl                    : String,
    var unavailableMessage               : String,
    var unavailableSupplementaryMessage  : String,
    var achievementsCount                : Int
) {
    override fun hashCode(): Int {
        // Folds each field in with factor 31 in declaration order; an Int's hashCode is its own
        // value, so achievementsCount 3 adds exactly 3 at the final step.
        var result = invitationUrl.hashCode()
        result = 31 * result + unavailableMessage.hashCode()
        result = 31 * result + unavailableSupplementaryMessage.hashCode()
        result = 31 * result + achievementsCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "InviterItem(invitationUrl=$invitationUrl, unavailableMessage=$unavailableMessage, unavailableSupplementaryMessage=$unavailableSupplementaryMessage, achievementsCount=$achievementsCount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviterItem) return false
        if (invitationUrl != other.invitationUrl) return false
        if (unavailableMessage != other.unavailableMessage) return false
        if (unavailableSupplementaryMessage != other.unavailableSupplementaryMessage) return false
        // The last check returns directly instead of a separate true, so the count decides the
        // result once all strings match.
        return achievementsCount == other.achievementsCount
    }
}
