package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.events.CustomUserEventBuilderServiceImpl
import com.moloco.sdk.internal.services.events.CustomUserEventConfigService
import com.moloco.sdk.internal.services.events.CustomUserEventConfigServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The `MolocoWelvavikModule` provides dependencies for event-related services within the SDK.
 * It includes definitions for [CustomUserEventBuilderService] and [CustomUserEventConfigService] for handling user events.
 *
 * [CustomUserEventBuilderServiceImpl]: The implementation of [CustomUserEventBuilderService] responsible for building custom user events.
 * [CustomUserEventConfigServiceImpl]: The implementation of [CustomUserEventConfigService] responsible for managing custom user event configurations.
 */
val MolocoWelvavikModule = module {
    // Factory to be used as a dependency for creating instances of [CustomUserEventBuilderService].
    factoryOf(::CustomUserEventBuilderServiceImpl) { bind<CustomUserEventBuilderService>() }

    // Single instance of [CustomUserEventConfigService] used as a dependency.
    singleOf(::CustomUserEventConfigServiceImpl) { bind<CustomUserEventConfigService>() }
}
