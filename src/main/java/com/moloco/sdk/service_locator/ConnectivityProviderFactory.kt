/*
 * Builds a ConnectivityProvider over the application context and takes no other dependency from
 * the locator.
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.internal.services.ConnectivityProvider

internal object ConnectivityProviderFactory : () -> ConnectivityProvider {
    override fun invoke(): ConnectivityProvider {
        return ConnectivityProvider(ApplicationContext())
    }
}
