/*
 * Builds the InitTrackingApi from the application's package name, read from the context at build
 * time, and the persistent transport request client.
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportModule

internal object PackageInitFactory : () -> InitTrackingApi {
    override fun invoke(): InitTrackingApi {
        val packageName = ApplicationContext().packageName
        val requestClient = PersistentTransportModule.requestClientLazy.value
        return InitTrackingApi(packageName, requestClient)
    }
}
