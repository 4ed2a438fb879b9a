/*
 * Builds the InitService on top of the InitDataSource that
 * ContentActivityFunction.initRepositoryLazy supplies.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.init.InitService

internal object InitHandlerFactory : () -> InitService {
    override fun invoke(): InitService {
        val initDataSource = ContentActivityFunction.initRepositoryLazy.value
        return InitService(initDataSource)
    }
}
