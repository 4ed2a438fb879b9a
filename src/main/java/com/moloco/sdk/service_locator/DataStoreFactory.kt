/*
 * Wraps a preferences DataStore, stored in the file that PreferencesFileProvider returns, in a
 * DataStoreService.
 */
package com.moloco.sdk.service_locator

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.moloco.sdk.internal.services.DataStoreService

internal object DataStoreFactory : () -> DataStoreService {
    override fun invoke(): DataStoreService {
        // Only one DataStore may be active per file in a process.
        val dataStore = PreferenceDataStoreFactory.create(
            produceFile = PreferencesFileProvider()
        )

        return DataStoreService(dataStore)
    }
}
