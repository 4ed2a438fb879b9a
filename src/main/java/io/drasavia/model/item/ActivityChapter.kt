/*
 * Holds per-chapter reading state: read and unlocked flags plus rental status and a remaining
 * rental value, all compared field by field.
 */
package io.drasavia.model.item

data class ActivityChapter(
    var read: Boolean,
    var rented: Boolean,
    var rentRemained: Long,
    var unlocked: Boolean
) {

    /**
     * Equal only when all four properties match; because every property is a var, changing one
     * after the object is used as a hash key breaks lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityChapter) return false

        if (read != other.read) return false
        if (rented != other.rented) return false
        if (rentRemained != other.rentRemained) return false
        if (unlocked != other.unlocked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = read.hashCode()
        result = 31 * result + rented.hashCode()
        result = 31 * result + rentRemained.hashCode()
        result = 31 * result + unlocked.hashCode()

        return result
    }

    override fun toString(): String {
        return "ActivityChapter(read=$read, rented=$rented, rentRemained=$rentRemained, unlocked=$unlocked)"
    }
}
