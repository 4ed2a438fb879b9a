/*
 * Supplies a ConfigService built with no arguments whenever the locator invokes it.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.config.ConfigService

internal object ConfigServiceFactory : () -> ConfigService {
    override fun invoke(): ConfigService {
        return ConfigService()
    }
}
