/*
 * Wraps the context returned by ApplicationContext() in a new AppInfoProvider when the locator
 * invokes it.
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.internal.services.AppInfoProvider

internal object AppInfoProviderFactory : () -> AppInfoProvider {
    override fun invoke(): AppInfoProvider {
        return AppInfoProvider(ApplicationContext())
    }
}
