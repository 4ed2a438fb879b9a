/*
 * Builds the PersistentTransportStore over the application context, which is fetched just before
 * construction and passed as its only argument.
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportStore

internal object TransportFactory : () -> PersistentTransportStore {
    override fun invoke(): PersistentTransportStore {
        val context = ApplicationContext()
        return PersistentTransportStore(context)
    }
}
