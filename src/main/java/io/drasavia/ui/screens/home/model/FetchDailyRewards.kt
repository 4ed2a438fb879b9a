/*
 * Fetches daily rewards for a HomeSectionStateHolder and writes the result to rewardState:
 * DailyBonusState with the response, or HomeTabStateHolder with the code and message.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal suspend fun HomeSectionStateHolder.getDailyBonus() {
    // Skipped unless rewardState is still the DailyRewardsLoading singleton.
    if (rewardState.value == DailyRewardsLoading.INSTANCE) {
        try {
            sendWithMessage(
                Api.service.getDailyRewards(),
                { rewardState.value = DailyBonusState(it) },
                { _, code, message ->
                    rewardState.value = HomeTabStateHolder(code, message)
                }
            )
        } catch (e: Exception) {
            // An exception becomes code 500 with the retry message.
            rewardState.value = HomeTabStateHolder(500, R.string.please_try_again_later.toStringFromRes)
        }
    }
}
