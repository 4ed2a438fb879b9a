/*
 * Builds AppServices by pairing the analytics service shared through AppDriverReward with the
 * device info service shared through CallCanceller.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.AppServices

internal object EventServiceFactory : () -> AppServices {
    override fun invoke(): AppServices {
        val analyticsService = AppDriverReward.analyticsServiceLazy.value
        val deviceInfoService = CallCanceller.deviceInfoServiceLazy.value
        return AppServices(analyticsService, deviceInfoService)
    }
}
