/*
 * Builds a StorageProvider over the application context and takes no other service from the
 * locator.
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.internal.services.StorageProvider

internal object StorageProviderFactory : () -> StorageProvider {
    override fun invoke(): StorageProvider {
        return StorageProvider(ApplicationContext())
    }
}
