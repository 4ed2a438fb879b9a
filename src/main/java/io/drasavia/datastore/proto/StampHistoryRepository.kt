package io.drasavia.datastore.proto

import android.content.Context

import io.drasavia.datastore.StampRecord
import io.drasavia.datastore.proto.StampHistoryStore.Companion.stampHistoryDataStore
import io.drasavia.model.StampItem
import io.drasavia.preferences.UserPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StampHistoryRepository(private val appContext: Context) {
    val historyStore = appContext.stampHistoryDataStore

    suspend fun addHistory(
        userId: String,
        item: StampItem,
    ) {
        // updateData runs the transform under DataStore's write lock, so concurrent adds and
        // deletes apply in turn without losing updates.
        historyStore.updateData(
            addHistoryUpdate(
                userId,
                item,
            ),
        )
    }

    suspend fun deleteHistory(
        userId: String,
        historyList: ArrayList<*>,
    ) {
        historyStore.updateData(
            deleteHistoryUpdate(
                userId,
                historyList,
            ),
        )
    }

    /** The stamps [userId] used, newest first. */
    fun getStampHistory(userId: String): Flow<List<StampRecord>> =
        historyStore.data.map { history ->
            history.historyMap[userId]?.itemsList.orEmpty().filterIsInstance<StampRecord>()
        }

    suspend fun addStampHistory(userId: String, item: StampItem) = addHistory(userId, item)

    suspend fun addStamp(userId: String, item: StampItem) = addHistory(userId, item)

    /** Records a stamp sent by the signed-in user. */
    suspend fun saveStampHistory(item: StampItem) = addHistory(UserPreference.userId, item)

    /** Drops the user's history entries whose id is not in [stampIds] (stamps no longer offered). */
    suspend fun deleteHistoryNotIn(userId: String, stampIds: List<String>) {
        val stale = getStampHistory(userId).first().filter { it.id !in stampIds }
        if (stale.isNotEmpty()) {
            deleteHistory(userId, ArrayList(stale))
        }
    }

    /** Matches the history to the stamps now loaded: entries for other stamps are dropped. */
    suspend fun loadStamps(userId: String, stampIds: List<String>) = deleteHistoryNotIn(userId, stampIds)
}
