package io.drasavia.datastore.proto

import android.content.Context

import io.drasavia.datastore.proto.StampHistoryStore.Companion.stampHistoryDataStore
import io.drasavia.model.StampItem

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
}
