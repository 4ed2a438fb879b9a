package io.drasavia.datastore.proto

import io.drasavia.datastore.ImageInfoList
import io.drasavia.datastore.StampRecord
import io.drasavia.datastore.UserHistory
import io.drasavia.datastore.UserHistoryBuilder
import io.drasavia.model.StampItem

/** The stamps kept for [userId], newest first. */
private fun UserHistory.stampsOf(userId: String): List<StampRecord> =
    historyMap[userId]?.itemsList.orEmpty().filterIsInstance<StampRecord>()

/** A copy of this history with [records] as the list of [userId]. */
private fun UserHistory.withStamps(userId: String, records: List<StampRecord>): UserHistory {
    // The new list replaces the user's old list as a whole.
    val items = ImageInfoList.newBuilder().apply { addAllItems(records) }.build() as ImageInfoList
    // toBuilder keeps the lists of every other user; putHistory replaces only the entry for
    // userId.
    return (toBuilder() as UserHistoryBuilder).apply { putHistory(userId, items) }.build() as UserHistory
}

/** Moves [item] to the front of the user's history (an earlier use of the same stamp is dropped). */
internal fun addHistoryUpdate(userId: String, item: StampItem): suspend (UserHistory) -> UserHistory = { history ->
    val record = StampRecord.newBuilder().apply {
        // Only the id and image URL are copied. With a history of [b, a], adding a gives [a, b],
        // and the list is never capped here.
        setId(item.id)
        setImageUrl(item.imageUrl)
    }.build() as StampRecord
    history.withStamps(userId, listOf(record) + history.stampsOf(userId).filter { it.id != item.id })
}

/** Removes the stamps in [historyList] (stamp items, records or ids) from the user's history. */
internal fun deleteHistoryUpdate(userId: String, historyList: ArrayList<*>): suspend (UserHistory) -> UserHistory = { history ->
    val ids = historyList.mapNotNull {
        // Any other entry, a String id included, counts by its toString(). Null entries are
        // skipped, and ids not in the history change nothing.
        when (it) {
            is StampItem -> it.id
            is StampRecord -> it.id
            else -> it?.toString()
        }
    }.toSet()
    history.withStamps(userId, history.stampsOf(userId).filter { it.id !in ids })
}
