/*
 * Claims the daily bonus at the end of the ad path that AdDownloadAction starts. It clears the
 * shared isDrasaviaAd flag and sends putDailyReceive with the item id and token. A success reply
 * goes to DailyReceiveToastHandler and a failure goes to AdReceiveErrorHandler.
 */
package io.drasavia.ui.screens.home.dailybonus

import androidx.compose.foundation.layout.BoxScope
import io.drasavia.library.extensions.trace
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.TokenModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.screens.home.MainHomeDailyModel
import kotlin.jvm.internal.Ref

class AdPlaybackReceiveAction(
    private val isDrasaviaAd: Ref.BooleanRef,
    private val currentDailyBonusItem: DailyBonusItem,
    private val tokenModel: TokenModel,
    private val toastMessage: Ref.ObjectRef<String?>,
    private val scope: BoxScope,
    private val mainHomeDailyModel: MainHomeDailyModel
) : () -> Unit {

    override fun invoke() {
        // The flag is cleared first, so a later RewardAdDismissAction call no longer skips its
        // toast and resume.
        isDrasaviaAd.element = false
        trace("### putInboxReceive 01")
        val dailyReceive = Api.service.putDailyReceive(currentDailyBonusItem.id, tokenModel.data.token)
        sendWithMessage(dailyReceive, DailyReceiveToastHandler(toastMessage, scope, mainHomeDailyModel), AdReceiveErrorHandler(mainHomeDailyModel, toastMessage))
    }
}
