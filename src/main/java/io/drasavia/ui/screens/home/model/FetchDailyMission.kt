/*
 * Fetches the daily mission for a HomeStateHolder and stores the outcome in its dailyBonusState as
 * DailyMissionSuccess or DailyMissionError.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal suspend fun HomeStateHolder.getDailyBonus() {
    // The request is sent only while the state equals the DailyMissionLoading singleton.
    if (dailyBonusState.value == DailyMissionLoading.INSTANCE) {
        try {
            sendWithMessage(
                Api.service.getDailyMission(),
                { dailyBonusState.value = DailyMissionSuccess(it) },
                { _, code, message ->
                    dailyBonusState.value = DailyMissionError(code, message)
                }
            )
        } catch (e: Exception) {
            // Exceptions map to code 500 with the localized retry text.
            dailyBonusState.value = DailyMissionError(500, R.string.please_try_again_later.toStringFromRes)
        }
    }
}
