/*
 * Builds the AnalyticsService from a timer from DelayedAction, a scope from CommonTopBarRestart
 * and the event store shared through CommonTopBarRestart.eventStoreLazy.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.analytics.AnalyticsService

internal object AnalyticsServiceFactory : () -> AnalyticsService {
    override fun invoke(): AnalyticsService {
        val timer = DelayedAction.timer()
        val scope = CommonTopBarRestart.appScope()
        val eventStore = CommonTopBarRestart.eventStoreLazy.value
        return AnalyticsService(timer, scope, eventStore)
    }
}
