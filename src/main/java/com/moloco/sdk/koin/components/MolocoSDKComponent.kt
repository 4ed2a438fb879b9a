/*
 * Builds the SDK's dependency container on construction and exposes its services as lazily
 * injected properties. The constructor records the application context first and then passes the
 * resulting Koin instance to XenossKoinContext. Because getKoin is overridden, every injection
 * here resolves against that SDK-private instance. One shared instance is kept in the companion's
 * component.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import com.moloco.sdk.Init
import com.moloco.sdk.internal.AdFactory
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.events.CustomUserEventConfigService
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.koin.XenossKoinContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * To create the new components for Moloco Android SDK and to access to the components'
 * services
 */
internal class MolocoSDKComponent(context: Context) : KoinComponent {
    /**
     * Order matters here: MolocoSDKKoinContext.koin reads the stored context when first built, so
     * init must come before getKoin() is called.
     */
    init {
        // Initialize the KoinContext to use Dependency Injection and Init container services
        MolocoSDKKoinContext.init(context)
        XenossKoinContext.init(getKoin())
    }

    // DI services
    val appInfoService: AppInfoService by inject()
    /**
     * Each `by inject()` property is resolved from getKoin() on first access, not during
     * construction.
     */
    val deviceInfoService: DeviceInfoService by inject()
    val audioService: AudioService by inject()
    val userTrackerService: UserTrackerService by inject()
    val initTrackingApi: InitTrackingApi by inject()
    val initService: InitService by inject()

    // Custom events services
    val userEventConfigService: CustomUserEventConfigService by inject()
    val customUserEventBuilderService: CustomUserEventBuilderService by inject()

    // SDK lifecycle events tracker
    val appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker by inject()

    fun adFactory(initResponse: Init.SDKInitResponse): AdFactory {
        // Reading .value resolves AdFactory right away, with the init response supplied as its
        // injection parameter.
        return inject<AdFactory> { parametersOf(initResponse) }.value
    }

    override fun getKoin(): Koin = MolocoSDKKoinContext.koin

    // Creates a PersistentHttpRequest instance
    @Suppress("unused", "RedundantSuppression")
    fun persistentHttpRequest(): PersistentHttpRequest {
        // Built directly with its constructor, not taken from the Koin container.
        return PersistentHttpRequest()
    }

    internal companion object {
        lateinit var component: MolocoSDKComponent

        /**
         * Lets callers check before reading component, since reading an unset lateinit throws.
         */
        fun isSDKComponentInitialized(): Boolean {
            return ::component.isInitialized
        }
    }
}
