/*
 * Success callback for the approval request. With the returned token it asks the RewardAdManager
 * singleton to show an ad tagged "DailyBonus". It passes DailyReceiveFallback as onReceive,
 * AdDownloadAction as onPlayback and RewardAdDismissAction as onDismiss, all built from the same
 * flag and toast holders.
 */
package io.drasavia.ui.screens.home.dailybonus

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.BoxScope
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.TokenModel
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.screens.home.MainHomeDailyModel
import kotlin.jvm.internal.Ref

class RewardAdTokenHandler(
    private val isDrasaviaAd: Ref.BooleanRef,
    private val currentDailyBonusItem: DailyBonusItem,
    private val toastMessage: Ref.ObjectRef<String?>,
    private val mainHomeDailyModel: MainHomeDailyModel,
    private val context: Context,
    private val scope: BoxScope,
    private val startForResult: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (TokenModel) -> Unit {
    override fun invoke(tokenModel: TokenModel) {
        // Whichever callback the manager calls, the shared isDrasaviaAd flag decides whether the
        // claim and toast happen there or in the download path. All three are built here because
        // two of them need tokenModel, which exists only once this reply arrives.
        RewardAdManager.instance.showAd(
            fromViewer = "DailyBonus",
            onReceive = DailyReceiveFallback(isDrasaviaAd, currentDailyBonusItem, tokenModel, toastMessage, mainHomeDailyModel, context),
            onPlayback = AdDownloadAction(
                isDrasaviaAd,
                currentDailyBonusItem,
                tokenModel,
                toastMessage,
                scope,
                mainHomeDailyModel,
                context,
                startForResult
            ),
            onDismiss = RewardAdDismissAction(isDrasaviaAd, scope, toastMessage, mainHomeDailyModel)
        )
    }
}
