/*
 * Entry point for the daily-bonus receive button. When buttonEnabled is true, it logs a click,
 * creates new flag and toast holders that every later callback in this chain shares, and requests
 * approval for the current item. The token from a success reply goes to RewardAdTokenHandler, and
 * a failure goes to DailyApprovalErrorHandler.
 */
package io.drasavia.ui.screens.home.dailybonus

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.BoxScope
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.DailyBonusItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.screens.home.MainHomeDailyModel
import kotlin.jvm.internal.Ref

class DailyApprovalAction(
    private val buttonEnabled: Ref.BooleanRef,
    private val currentDailyBonusItem: DailyBonusItem?,
    private val mainHomeDailyModel: MainHomeDailyModel,
    private val context: Context,
    private val scope: BoxScope,
    private val startForResult: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {

    override fun invoke() {
        if (buttonEnabled.element) {
            // With a null item the keyword is the string "null", because toString on a null
            // receiver returns that.
            nclick(NClick.DAILY_BONUS_RECEIVE, keyword = currentDailyBonusItem?.id.toString())
            // New holders are made on each tap, so state from an earlier attempt does not carry
            // over.
            val isDrasaviaAd = Ref.BooleanRef()
            val toastMessage = Ref.ObjectRef<String?>()
            // A null item still logs the click but sends no request.
            currentDailyBonusItem?.let { item ->
                val dailyApproval = Api.service.getDailyApproval(item.id)
                sendWithMessage(dailyApproval, RewardAdTokenHandler(isDrasaviaAd, item, toastMessage, mainHomeDailyModel, context, scope, startForResult), DailyApprovalErrorHandler(mainHomeDailyModel, scope))
            }
        }
    }
}
