/*
 * Registers user-tracking dependencies in Koin: the repository and tracker service are singletons,
 * while the identifier generator is rebuilt per injection, with constructor arguments resolved by
 * type.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.UUIDUserIdentifierGenerator
import com.moloco.sdk.internal.services.usertracker.UserIdentifierGenerator
import com.moloco.sdk.internal.services.usertracker.UserIdentifierRepository
import com.moloco.sdk.internal.services.usertracker.UserIdentifierRepositoryImpl
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val UserTrackerModule: Module = module {
    // Created on first resolution and then reused, so every holder of UserIdentifierRepository
    // sees the same instance.
    singleOf(::UserIdentifierRepositoryImpl) { bind<UserIdentifierRepository>() }
    factoryOf(::UUIDUserIdentifierGenerator) { bind<UserIdentifierGenerator>() }
    singleOf(::UserTrackerServiceImpl) { bind<UserTrackerService>() }
}
