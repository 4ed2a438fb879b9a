/*
 * Callback that sets the shared isDrasaviaAd flag to true and passes the daily-bonus ad request to
 * startAdDownloadOrPlayForComposeView. It also passes two callbacks: AdPlaybackReceiveAction,
 * which claims the reward, and AdPlayerLauncher, which opens the video player activity.
 */
package io.drasavia.ui.screens.home.dailybonus

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.BoxScope
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.TokenModel
import io.drasavia.ui.player.download.startAdDownloadOrPlayForComposeView
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.screens.home.MainHomeDailyModel
import kotlin.jvm.internal.Ref

class AdDownloadAction(
    private val isDrasaviaAd: Ref.BooleanRef,
    private val currentDailyBonusItem: DailyBonusItem,
    private val tokenModel: TokenModel,
    private val toastMessage: Ref.ObjectRef<String?>,
    private val scope: BoxScope,
    private val mainHomeDailyModel: MainHomeDailyModel,
    private val context: Context,
    private val startForResult: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {

    override fun invoke() {
        // This is set before the ad starts, so DailyReceiveFallback and RewardAdDismissAction skip
        // their work while this path runs. AdPlaybackReceiveAction clears the flag again.
        isDrasaviaAd.element = true
        // The flag and toast holders are passed as the same Ref objects. Changes made downstream
        // are therefore seen by RewardAdDismissAction, which holds them too.
        startAdDownloadOrPlayForComposeView(
            AdSite.DailyBonus, 0,
            AdPlaybackReceiveAction(
                isDrasaviaAd,
                currentDailyBonusItem,
                tokenModel,
                toastMessage,
                scope,
                mainHomeDailyModel
            ),
            AdPlayerLauncher(context, startForResult, currentDailyBonusItem, tokenModel), 10
        )
    }
}
