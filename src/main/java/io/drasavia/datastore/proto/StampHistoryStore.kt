/*
 * Declares a Context extension giving one shared UserHistory DataStore backed by stamp_history.pb.
 */
package io.drasavia.datastore.proto

import android.content.Context

import androidx.datastore.dataStore

abstract class StampHistoryStore {
    companion object {

        val Context.stampHistoryDataStore by dataStore(
            fileName = "stamp_history.pb",
            serializer = StampHistorySerializer
        )
    }
}
