package io.drasavia.ui.screens.home.model

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

/**
 * Fetches rewards only while the state is loading.
 */
internal suspend fun MainHomeRewardModel.getDailyBonus() {
    if (state.value == DailyRewardsLoading) {
        try {
            sendWithMessage(
                Api.service.getDailyRewards(),
                { initData() },
                { _, code, message, _ ->
                    state.value = DailyRewardsError(code, message)
                }
            )
        } catch (e: Exception) {
            // Any thrown exception becomes a generic 500 rewards error.
            state.value = DailyRewardsError(500, R.string.please_try_again_later.toStringFromRes)
        }
    }
}
