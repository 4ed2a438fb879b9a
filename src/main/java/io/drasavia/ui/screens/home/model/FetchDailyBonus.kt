/*
 * Loads the daily bonus for a home feed item and moves its dailyBonusState from loading to success
 * with the response, or to error with the server's code and message.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal suspend fun getDailyBonus(model: HomeFeedItem) {
    // The request is sent only while the state is still loading, so calling again after a result
    // is shown sends nothing.
    if (model.dailyBonusState.value == DailyBonusUiStateLoading) {
        try {
            sendWithMessage(
                Api.service.getDailyBonus(),
                { model.dailyBonusState.value = DailyBonusUiStateSuccess(it) },
                { _, code, message ->
                    model.dailyBonusState.value = DailyBonusUiStateError(code, message)
                }
            )
        } catch (e: Exception) {
            // A thrown exception becomes error code 500 with the localized retry message.
            model.dailyBonusState.value = DailyBonusUiStateError(500, R.string.please_try_again_later.toStringFromRes)
        }
    }
}
