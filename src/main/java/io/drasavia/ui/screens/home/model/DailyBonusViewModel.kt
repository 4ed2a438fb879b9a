package io.drasavia.ui.screens.home.model

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.TokenModel
import io.drasavia.network.Api
import io.drasavia.network.base.ERROR
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.player.download.startAdDownloadOrPlayForComposeView
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.screens.home.dailybonus.AdPlayerLauncher
import kotlinx.coroutines.launch

/**
 * View model of the daily bonus popup (ComposePopupActivity, "daily_bonus"). It loads today's
 * bonus stages and claims the current stage after a rewarded ad.
 */
class DailyBonusViewModel : ViewModel() {

    /**
     * The state starts as Loading, before the fetch in init replies.
     */
    private val _state: MutableState<MainDailyBonusModel.DailyBonusUiState> =
        mutableStateOf(MainDailyBonusModel.DailyBonusUiState.Loading)
    val state: State<MainDailyBonusModel.DailyBonusUiState> = _state

    init {
        // The fetch starts on creation, so the popup needs no explicit load call.
        fetchDailyBonus()
    }

    /** Shows Loading again and asks the server for today's stages. */
    fun fetchDailyBonus() {
        _state.value = MainDailyBonusModel.DailyBonusUiState.Loading
        // Server failures arrive through the error callback. Only an exception thrown while
        // sending becomes code 500 with the retry message.
        try {
            Api.service.getDailyBonus().sendWithMessage(
                { _state.value = MainDailyBonusModel.DailyBonusUiState.Success(it) },
                { _, code, message ->
                    _state.value = MainDailyBonusModel.DailyBonusUiState.Error(code, message)
                }
            )
        } catch (e: Exception) {
            _state.value = MainDailyBonusModel.DailyBonusUiState.Error(
                500, R.string.please_try_again_later.toStringFromRes
            )
        }
    }

    /**
     * Claims [dailyBonusItem] after an ad: the server's approval gives the token, the rewarded ad
     * plays, and the claim is sent with that token. Without an ad from the network, the house video
     * ad plays in the player opened through [launcher] (which sends its own claim), or, when no
     * house ad is stored, the claim is sent at once.
     */
    fun showRewardAd(
        context: Context,
        dailyBonusItem: DailyBonusItem,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        nclick(NClick.DAILY_BONUS_RECEIVE, keyword = dailyBonusItem.id.toString())
        // It is launched in viewModelScope, so it runs beside the approval request and is
        // cancelled with the view model.
        viewModelScope.launch { getAppDriverReward() }
        Api.service.getDailyApproval(dailyBonusItem.id).sendWithMessage({ tokenModel ->
            // True while the house video ad path owns the claim, so the ad manager's receive and
            // dismiss callbacks do nothing meanwhile.
            var isDrasaviaAd = false
            // This is set by the network-ad claim. If the claim has not answered when the ad is
            // dismissed, it is still null and the default received text is shown.
            var toastMessage: String? = null
            RewardAdManager.instance.showAdDaily(
                contentId = null,
                chapterId = null,
                contentType = null,
                fromViewer = "DailyBonus",
                onReceive = {
                    if (!isDrasaviaAd) receive(dailyBonusItem, tokenModel) { toastMessage = it }
                },
                onPlayback = {
                    isDrasaviaAd = true
                    startAdDownloadOrPlayForComposeView(
                        AdSite.DailyBonus, 0,
                        nothingAdListener = {
                            isDrasaviaAd = false
                            receive(dailyBonusItem, tokenModel) { message ->
                                context.showToast(message)
                                // Refetching after the claim answers lets the popup show the
                                // updated stages.
                                fetchDailyBonus()
                            }
                        },
                        startAdListener = AdPlayerLauncher(context, launcher, dailyBonusItem, tokenModel)
                    )
                },
                onDismiss = {
                    if (!isDrasaviaAd) {
                        context.showToast(toastMessage ?: R.string.toast_received_gift.getToStringFromRes())
                        fetchDailyBonus()
                    }
                }
            )
        }, { _, code, message ->
            if (ERROR.RELOAD.code == code) fetchDailyBonus()
            if (message.isNotEmpty()) context.showToast(message)
        })
    }

    /**
     * Sends the claim for [dailyBonusItem]; [onMessage] gets the received text, or the server's
     * message on failure (none when it is empty).
     */
    private fun receive(dailyBonusItem: DailyBonusItem, tokenModel: TokenModel, onMessage: (String) -> Unit) {
        // The token from the approval goes with the claim. An empty failure message calls nothing,
        // so the caller keeps its own default.
        Api.service.putDailyReceive(dailyBonusItem.id, tokenModel.data.token).sendWithMessage({
            onMessage(R.string.toast_received_gift.getToStringFromRes())
        }, { _, _, message ->
            if (message.isNotEmpty()) onMessage(message)
        })
    }
}
