/*
 * Builds the MrefRepository over the data store provider shared through
 * MenuItemClickAction.dataStoreProviderLazy.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.usertracker.MrefRepository

internal object UserTrackerServiceFactory : () -> MrefRepository {
    override fun invoke(): MrefRepository {
        val dataStore = MenuItemClickAction.dataStoreProviderLazy.value
        return MrefRepository(dataStore)
    }
}
