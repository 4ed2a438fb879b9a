/*
 * Saves a non-null mref string into the preferences DataStore reached through the injected
 * service. A null value is only logged as a warning, and nothing is written.
 */
package com.moloco.sdk.internal.services.usertracker

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.DataStoreProvider
import com.moloco.sdk.internal.services.DataStoreService

// Preferences key under which the mref value is stored
internal const val MREF = "com.moloco.sdk.mref"

internal class MrefRepository(
    val dataStoreService: DataStoreService
) {
    suspend fun saveMref(mref: String?) {
        // The service must really be a DataStoreProvider, since the cast throws ClassCastException
        // otherwise. An edit replaces any earlier value stored under the key.
        when (mref) {
            is String -> (dataStoreService as DataStoreProvider).dataStore.edit { preferences ->
                val key = stringPreferencesKey(MREF)
                preferences[key] = mref
            }
            else -> MolocoLogger.warn("ContentValues", "Unexpected value type: $mref for key: $MREF")
        }
    }
}
