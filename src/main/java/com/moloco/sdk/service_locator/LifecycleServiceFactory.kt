/*
 * Builds a LifecycleService that ties the shared app services to the lifecycle from
 * ProcessLifecycleOwner, which tracks the whole app process rather than a single activity.
 */
package com.moloco.sdk.service_locator

import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.internal.services.LifecycleService

internal object LifecycleServiceFactory : () -> LifecycleService {
    override fun invoke(): LifecycleService {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val services = AppDriverReward.appServicesLazy.value
        return LifecycleService(lifecycle, services)
    }
}
