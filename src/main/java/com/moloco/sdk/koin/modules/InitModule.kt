package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.AdFactory
import com.moloco.sdk.internal.AdFactoryImpl
import com.moloco.sdk.internal.applicationPackageName
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.init.InitApi
import com.moloco.sdk.internal.services.init.InitApiImpl
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.internal.services.init.InitTrackingApiImpl
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.HttpClient
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import welvavik.sdkdevkit.android.persistenttransport.instance

/**
 * The `InitModule` provides dependencies necessary for SDK initialization within the SDK.
 * It includes single definitions for [AdFactory], [InitTrackingApi], [InitApi], and [InitService] to support SDK initialization.
 *
 * [AdFactoryImpl]: The implementation of [AdFactory] responsible for creating instances of ads that implement this interface.
 * [InitTrackingApiImpl]: The implementation of [InitTrackingApi] responsible for tracking SDK initialization responses.
 * [InitApiImpl]: The implementation of [InitApi] responsible for initializing the SDK by providing necessary parameters
 * for the initialization request.
 * [InitServiceImpl]: Service responsible for handling SDK initialization procedures.
 */
val InitModule = module {
    // Single instance to be used as a dependency for creating instances of [AdFactory].
    singleOf(::AdFactoryImpl) { bind<AdFactory>() }

    // Single instance of [InitTrackingApi] used as a dependency.
    single<InitTrackingApi> {
        // The {{region}} placeholder stays in the URL as written and is not filled in here;
        // bundleId reads the host app's package name when this single is first resolved.
        InitTrackingApiImpl(
            baseUrl = "https://noti-{{region}}.adserver.example/sdk/init",
            bundleId = applicationPackageName(),
            apiOption = instance,
        )
    }

    // Single instance of [InitApi] used as a dependency.
    single<InitApi> {
        // Built only on first resolution and shared afterwards, so the version, base URL and
        // timeout values are fixed for the container's lifetime. Init requests are given 5000 ms,
        // that is 5 seconds, before they time out. The HttpClient is created inside this single,
        // so every InitApiImpl call uses that one client.
        InitApiImpl(
            deviceInfo = get<DeviceInfoService>(),
            appInfo = get<AppInfoService>(),
            userTracker = get<UserTrackerService>(),
            sdkVersion = "1.6.0",
            baseUrl = "https://sdkapi.dsp-api.example/sdkapiserver/v1",
            timeoutMillis = 5000L,
            httpClient = HttpClient(),
        )
    }

    // Single instance of [InitService] used as a dependency.
    singleOf(::InitServiceImpl) { bind<InitService>() }
}
