package com.moloco.sdk.koin.components

import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.koin.modules.analyticsModule
import com.moloco.sdk.koin.modules.androidServicesModule
import com.moloco.sdk.koin.modules.initModule
import com.moloco.sdk.koin.modules.molocoWelvavikModule
import com.moloco.sdk.koin.modules.storageModule
import com.moloco.sdk.koin.modules.userTrackerModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

internal object MolocoSDKKoinContext {
    private lateinit var appContext: Context

    fun init(context: Context) {
        // A second call only logs an error. It still replaces the context, but the koin value that
        // was already built keeps the first one.
        if (::appContext.isInitialized) {
            MolocoLogger.error(logTag = "MolocoSDKKoinContext", message = "Already initialized!")
        }
        // Keeps the application context rather than the given one, so an Activity is never held
        // for the process lifetime.
        appContext = context.applicationContext
    }

    /**
     * Built once, on first access, and init must have run before that, or appContext is
     * uninitialized and access throws.
     */
    val koin: Koin by lazy {
        koinApplication {
            androidContext(appContext)

            // Any additional DI modules
            modules(androidServicesModule)
            modules(storageModule)
            modules(userTrackerModule)
            modules(molocoWelvavikModule)
            modules(initModule)
            modules(analyticsModule)
        }.koin
    }
}
