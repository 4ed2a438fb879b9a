/*
 * Declares two Koin modules that supply the SDK's internal services. AndroidServicesModule binds
 * each service implementation to its interface as a factory. Each injection therefore builds a new
 * object, and Koin resolves its constructor arguments by type from the loaded modules.
 * StorageModule supplies one DataStoreService backed by a Preferences DataStore. It needs an
 * Android Context registered in the Koin application.
 */
package com.moloco.sdk.koin.modules

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.AdDataServiceImpl
import com.moloco.sdk.internal.services.AndroidDeviceInfoService
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AppInfoServiceImpl
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.AudioServiceImpl
import com.moloco.sdk.internal.services.DataStoreService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.NetworkInfoServiceImpl
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.ScreenInfoServiceImpl
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.internal.services.TimeProviderServiceImpl
import com.moloco.sdk.internal.services.proto.ProtoEncoderService
import com.moloco.sdk.internal.services.proto.ProtoEncoderServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Factories keep no instance, so state held inside one implementation object is never shared with
 * other injection sites.
 */
val AndroidServicesModule: Module = module {
    // Infrastructure - Binding interface to implementation
    factoryOf(::AppInfoServiceImpl) { bind<AppInfoService>() }

    factoryOf(::NetworkInfoServiceImpl) { bind<NetworkInfoService>() }

    factoryOf(::AndroidDeviceInfoService) { bind<DeviceInfoService>() }

    factoryOf(::ScreenInfoServiceImpl) { bind<ScreenInfoService>() }

    factoryOf(::TimeProviderServiceImpl) { bind<TimeProviderService>() }

    factoryOf(::ProtoEncoderServiceImpl) { bind<ProtoEncoderService>() }

    factoryOf(::AdDataServiceImpl) { bind<AdDataService>() }

    factoryOf(::AudioServiceImpl) { bind<AudioService>() }
}

val StorageModule: Module = module {
    // A single keeps one DataStoreService per Koin container. DataStore allows only one active
    // instance per file in a process.
    single {
        // The preferences file is resolved from the Android Context registered in Koin.
        val dataStore = PreferenceDataStoreFactory.create(
            produceFile = { androidContext().preferencesDataStoreFile(MOLOCO_SDK_PREFERENCES_NAME) }
        )
        DataStoreService(dataStore)
    }
}

/**
 * Renaming this points the SDK at a different file, leaving preferences stored under the old name
 * unread.
 */
private const val MOLOCO_SDK_PREFERENCES_NAME = "moloco_sdk_preferences"
