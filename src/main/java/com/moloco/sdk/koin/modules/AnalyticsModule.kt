package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.new
import org.koin.dsl.module

/**
 * The AnalyticsModule provides dependencies for the SDK's analytics functionalities.
 * [AnalyticsService]: The service responsible for handling analytics, imported from
 * [com.moloco.sdk.internal.services.analytics.AnalyticsService].
 * [SingleObserverBackgroundThenForegroundAnalyticsListener]: A listener that responds to specific lifecycle events,
 * imported from [com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener].
 * [AnalyticsApplicationLifecycleTracker]: A tracker for application lifecycle events, imported from
 * [com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker].
 */
val AnalyticsModule = module {
    // A factory definition creates a new AnalyticsService on every resolution, and new() fills
    // each constructor parameter from the container, so every parameter type must be registered.
    factory { new(::AnalyticsService) }
    // The listener is also a factory, so two resolutions never share one listener instance or its
    // state.
    factoryOf(::SingleObserverBackgroundThenForegroundAnalyticsListener)
    // Each tracker gets its own dependencies resolved through new(), again without caching.
    factory { new(::AnalyticsApplicationLifecycleTracker) }
}
