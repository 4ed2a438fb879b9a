/*
 * Assembles the CrashHandlerService from a FilterConfig that bundles a list holding one
 * CrashFilter with a NativeVideoSource. That NativeVideoSource is built from the device info
 * service shared through CallCanceller and the persistent transport request client.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.error.crash.CrashHandlerService
import com.moloco.sdk.internal.error.crash.filters.CrashFilter
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportModule
import crashreporting.FilterConfig
import errortracking.NativeVideoSource

internal object CrashHandlerFactory : () -> CrashHandlerService {
    override fun invoke(): CrashHandlerService {
        val filters = listOf(CrashFilter())
        val deviceInfoService = CallCanceller.deviceInfoServiceLazy.value
        // Built from the same two dependencies as the one in ErrorHandlerFactory.
        val errorTrackingService = NativeVideoSource(
            deviceInfoService,
            PersistentTransportModule.requestClientLazy.value
        )
        val config = FilterConfig(filters, errorTrackingService)
        return CrashHandlerService(config)
    }
}
