/*
 * Builds a NetworkInfoProvider that needs only the application context and no other service from
 * the locator.
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.internal.services.NetworkInfoProvider

internal object NetworkInfoProviderFactory : () -> NetworkInfoProvider {
    override fun invoke(): NetworkInfoProvider {
        return NetworkInfoProvider(ApplicationContext())
    }
}
