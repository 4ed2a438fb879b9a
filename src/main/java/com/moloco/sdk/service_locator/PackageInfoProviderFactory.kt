/*
 * Builds a PackageInfoProvider from the application context alone, with no other services taken
 * from the locator.
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.internal.services.PackageInfoProvider

internal object PackageInfoProviderFactory : () -> PackageInfoProvider {
    override fun invoke(): PackageInfoProvider {
        return PackageInfoProvider(ApplicationContext())
    }
}
