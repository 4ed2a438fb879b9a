/*
 * Builds a ScreenInfoProvider over the application context, with no other dependency taken from
 * the locator.
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.internal.services.ScreenInfoProvider

internal object ScreenInfoProviderFactory : () -> ScreenInfoProvider {
    override fun invoke(): ScreenInfoProvider {
        return ScreenInfoProvider(ApplicationContext())
    }
}
