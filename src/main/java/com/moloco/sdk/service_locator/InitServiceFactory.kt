/*
 * Builds the InitDataSource from the context and app info providers, the user id provider shared
 * through CommonTopBarRestart, and DelayedAction's dispatcher. The arguments are passed by name,
 * and the dispatcher goes in as delayedWorker.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.init.InitDataSource

internal object InitServiceFactory : () -> InitDataSource {
    override fun invoke(): InitDataSource {
        val contextProvider = ContentComposeLambda.contextProvider()
        val infoProvider = ContentComposeLambda.infoProvider()
        val userIdProvider = CommonTopBarRestart.userIdProviderLazy.value
        val delayedWorker = DelayedAction.dispatcher()
        return InitDataSource(
            contextProviderService = contextProvider,
            appInfoProvider = infoProvider,
            userIdProvider = userIdProvider,
            delayedWorker = delayedWorker,
        )
    }
}
