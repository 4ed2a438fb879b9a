/*
 * onReceive callback that claims the bonus directly when the ad download path is not active. In
 * that case it sends putDailyReceive with the item id and the approval token. The reply then goes
 * to DailyReceiveSuccessHandler or DailyReceiveFailureHandler.
 */
package io.drasavia.ui.screens.home.dailybonus

import android.content.Context
import io.drasavia.library.extensions.trace
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.TokenModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.screens.home.MainHomeDailyModel
import kotlin.jvm.internal.Ref

class DailyReceiveFallback(
    private val isDrasaviaAd: Ref.BooleanRef,
    private val currentDailyBonusItem: DailyBonusItem,
    private val tokenModel: TokenModel,
    private val toastMessage: Ref.ObjectRef<String?>,
    private val mainHomeDailyModel: MainHomeDailyModel,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        // AdDownloadAction sets this flag true before it starts its own flow. While that flow
        // runs, this call skips its claim, and AdPlaybackReceiveAction sends one instead.
        if (!isDrasaviaAd.element) {
            trace("### putInboxReceive 02")
            val dailyReceive = Api.service.putDailyReceive(currentDailyBonusItem.id, tokenModel.data.token)
            sendWithMessage(dailyReceive, DailyReceiveSuccessHandler(toastMessage, mainHomeDailyModel, context), DailyReceiveFailureHandler(context, mainHomeDailyModel, toastMessage))
        }
    }
}
