/*
 * Holds the application context and a lazily built Koin container, private to the SDK, that loads
 * the SDK's DI modules. init must run before koin is first read, because building the container
 * reads the context.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.koin.modules.AnalyticsModule
import com.moloco.sdk.koin.modules.AndroidServicesModule
import com.moloco.sdk.koin.modules.InitModule
import com.moloco.sdk.koin.modules.MolocoWelvavikModule
import com.moloco.sdk.koin.modules.StorageModule
import com.moloco.sdk.koin.modules.UserTrackerModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

internal object MolocoSDKKoinContext {
    private lateinit var appContext: Context

    fun init(context: Context) {
        // A repeated call only logs an error. The context is still replaced, but a koin that has
        // already been built keeps the earlier one.
        if (::appContext.isInitialized) {
            MolocoLogger.error(logTag = "MolocoSDKKoinContext", message = "Already initialized!")
        }
        // Keeps the application context rather than the passed context, so an Activity passed in
        // is not retained.
        appContext = context.applicationContext
    }

    /**
     * koinApplication builds a standalone container rather than starting a global one. It is
     * created once, on first access.
     */
    val koin: Koin by lazy {
        koinApplication {
            androidContext(appContext)

            // Any additional DI modules
            modules(AndroidServicesModule)
            modules(StorageModule)
            modules(UserTrackerModule)
            modules(MolocoWelvavikModule)
            modules(InitModule)
            modules(AnalyticsModule)
        }.koin
    }
}
