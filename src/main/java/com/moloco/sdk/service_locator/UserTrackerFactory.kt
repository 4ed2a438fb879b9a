/*
 * Builds the UserIdProvider from a new BidTokenGenerator and the MrefRepository shared through
 * CommonTopBarRestart.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.bidtoken.BidTokenGenerator
import com.moloco.sdk.internal.services.usertracker.UserIdProvider

internal object UserTrackerFactory : () -> UserIdProvider {
    override fun invoke(): UserIdProvider {
        // A new generator is created on each call; only the repository is shared.
        val bidTokenGenerator = BidTokenGenerator(
            entropyLevel = 4,
        )
        val repository = CommonTopBarRestart.mrefRepositoryLazy.value
        return UserIdProvider(
            bidTokenGenerator = bidTokenGenerator,
            repository = repository,
        )
    }
}
