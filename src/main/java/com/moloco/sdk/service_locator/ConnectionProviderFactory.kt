/*
 * Builds a ConnectionProvider from the application context and the provider returned by
 * ContentComposeLambda.contextProvider().
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.internal.services.ConnectionProvider

internal object ConnectionProviderFactory : () -> ConnectionProvider {
    override fun invoke(): ConnectionProvider {
        return ConnectionProvider(ApplicationContext(), ContentComposeLambda.contextProvider())
    }
}
