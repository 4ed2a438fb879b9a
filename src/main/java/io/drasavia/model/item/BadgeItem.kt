/*
 * Describes a badge by a string type, label text and an optional expiry date, with value equality
 * over all three.
 */
package io.drasavia.model.item

import java.util.Date

/**
 * The defaults give a "none" badge with an empty label and no expiry.
 */
data class BadgeItem(
    var type: String = "none",
    var label: String = "",
    var expireAt: Date? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgeItem) return false

        if (type != other.type) return false
        if (label != other.label) return false
        if (expireAt != other.expireAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (expireAt?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "BadgeItem(type=$type, label=$label, expireAt=$expireAt)"
    }

    @Suppress("SpellCheckingInspection")
    fun isEventType(): Boolean {
        return type == "event"
    }
}
