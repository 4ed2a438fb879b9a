/*
 * Returns one stable user id: the stored mref if there is one, otherwise a fresh UUID that is
 * saved through MrefRepository and then returned.
 */
package com.moloco.sdk.internal.services.usertracker

import androidx.datastore.preferences.core.stringPreferencesKey
import com.moloco.sdk.internal.bidtoken.BidTokenGenerator
import com.moloco.sdk.internal.services.DataStoreProvider
import java.util.UUID
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UserIdProvider(
    private val idGenerator: BidTokenGenerator,
    private val idRepository: MrefRepository
) {
    /**
     * Lets only one caller in at a time, so two concurrent first calls cannot each store a
     * different UUID. The second caller waits and then reads the first caller's saved value.
     */
    private val mutex = Mutex()

    suspend fun getOrCreateUserId(): String {
        mutex.withLock {
            // Reuse the stored mref, otherwise create and persist a new random id
            val dataStore = (idRepository.dataStoreService as DataStoreProvider).dataStore
            // firstOrNull reads one snapshot of the preferences. A missing key maps to null, which
            // leads to the UUID branch.
            return dataStore.data.map { it[stringPreferencesKey(MREF)] }.firstOrNull()
                ?: UUID.randomUUID().toString().also {
                    idRepository.saveMref(it)
                }
        }
    }
}
