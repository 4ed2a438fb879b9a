/*
 * Builds the ErrorHandler from the shared config service and a NativeVideoSource that combines the
 * device info service with the persistent transport request client.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.error.ErrorHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportModule
import errortracking.NativeVideoSource

internal object ErrorHandlerFactory : () -> ErrorHandler {
    override fun invoke(): ErrorHandler {
        val configService = ContentActivityHandler.configServiceLazy.value
        val deviceInfoService = CallCanceller.deviceInfoServiceLazy.value
        val requestClient = PersistentTransportModule.requestClientLazy.value
        // Built from the same two dependencies as the one in CrashHandlerFactory.
        val errorTrackingService = NativeVideoSource(deviceInfoService, requestClient)
        return ErrorHandler(configService, errorTrackingService)
    }
}
