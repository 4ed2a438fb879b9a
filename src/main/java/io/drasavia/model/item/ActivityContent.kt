/*
 * Holds a reader's per-content state: a subscription flag plus where and when reading last
 * stopped, with value equality over all five properties.
 */
package io.drasavia.model.item

import java.util.Date

/**
 * Chapter, volume and locator default to null, while lastReadAt has no default, so every caller
 * must pass it, possibly as null.
 */
data class ActivityContent(
    var subscribed: Boolean,
    var lastReadChapterId: Int? = null,
    val lastReadVolumeId: Int? = null,
    var lastReadChapterLocator: LastReadChapterLocator? = null,
    var lastReadAt: Date?
) {

    companion object {
        /**
         * Builds an unsubscribed instance with no last-read chapter or locator, lastReadVolumeId
         * left at its null default, and lastReadAt set to the current time.
         */
        fun mock() = ActivityContent(
            subscribed = false,
            lastReadChapterId = null,
            lastReadChapterLocator = null,
            lastReadAt = Date()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityContent) return false

        if (subscribed != other.subscribed) return false
        if (lastReadChapterId != other.lastReadChapterId) return false
        if (lastReadVolumeId != other.lastReadVolumeId) return false
        if (lastReadChapterLocator != other.lastReadChapterLocator) return false
        // Date equality compares the millisecond instant, so two separate Date objects for the
        // same moment count as equal.
        if (lastReadAt != other.lastReadAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subscribed.hashCode()
        result = 31 * result + (lastReadChapterId?.hashCode() ?: 0)
        result = 31 * result + (lastReadVolumeId?.hashCode() ?: 0)
        result = 31 * result + (lastReadChapterLocator?.hashCode() ?: 0)
        result = 31 * result + (lastReadAt?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "ActivityContent(subscribed=$subscribed, lastReadChapterId=$lastReadChapterId, lastReadVolumeId=$lastReadVolumeId, lastReadChapterLocator=$lastReadChapterLocator, lastReadAt=$lastReadAt)"
    }
}
