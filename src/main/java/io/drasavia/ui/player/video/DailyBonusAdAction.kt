/*
 * Holds function objects for the player's ad and daily bonus flow, which share state through
 * Kotlin Ref holders and Compose MutableState. SkipToEndAction jumps the player to its end and
 * flags playback as completed. DailyBonusAdAction acts only while rewardedAd is true: it logs the
 * click and requests daily approval, handing fresh approved and receiveResult holders to the
 * response handler. DailyReceiveAction and DailyReceiveCheckAction both send putDailyReceive with
 * the user's token. The first clears rewardedAd before sending, and the second sends only while it
 * is already false.
 */
package io.drasavia.ui.player.video

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.MutableState
import androidx.navigation.compose.g_2
import com.google.android.exoplayer2.ExoPlayer
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.trace
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.TokenModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.screens.home.model.HomeFeedItem
import io.drasavia.ui.screens.mylist.comment.ActionLambda
import kotlin.jvm.internal.Ref
import app.compose.lambda3.DispatchingLambda

internal class SkipToEndAction(
    private val completedState: MutableState<Boolean>,
    private val controlsState: MutableState<Boolean>,
    private val overlayState: MutableState<Boolean>,
    private val positionState: MutableState<Long>,
    private val player: ExoPlayer,
    private val playingState: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the Compose states to the finished view (controls hidden, overlay shown, not playing),
     * then seeks to the duration and pauses, leaving the player on its last position.
     */
    override fun invoke() {
        completedState.value = true
        controlsState.value = false
        overlayState.value = true
        playingState.value = false
        positionState.value = player.duration
        player.seekTo(player.duration)
        player.pause()
    }
}

internal class DailyReceiveCheckAction(
    private val rewardedAd: Ref.BooleanRef,
    private val dailyBonusItem: DailyBonusItem,
    private val mTokenResponse: TokenModel,
    private val receiveResult: Ref.ObjectRef<Any?>,
    private val optionScheme: HomeFeedItem,
    private val contentContext: Context
) : () -> Unit {
    override fun invoke() {
        // No request while rewardedAd is true. When the holder is shared with DailyReceiveAction,
        // that action clearing the flag opens this path.
        if (!rewardedAd.element) {
            trace("### #### UNLOCK rewardedAd Rewarded putInboxReceive 02")
            val call = Api.service.putDailyReceive(dailyBonusItem.id, mTokenResponse.data.token)
            sendWithMessage(
                call,
                ActionLambda(receiveResult, 1, optionScheme, contentContext),
                a_2(contentContext, 3, optionScheme, receiveResult)
            )
        }
    }
}

internal class DailyReceiveAction(
    private val rewardedAd: Ref.BooleanRef,
    private val dailyBonusItem: DailyBonusItem,
    private val mTokenResponse: TokenModel,
    private val receiveResult: Ref.ObjectRef<Any?>,
    private val boxScope: BoxScope,
    private val optionScheme: HomeFeedItem
) : () -> Unit {
    override fun invoke() {
        // Cleared before sending, so any DailyBonusAdAction holding the same Ref stops acting and
        // any DailyReceiveCheckAction holding it will send.
        rewardedAd.element = false
        trace("### #### UNLOCK rewardedAd Rewarded putInboxReceive 01")
        val call = Api.service.putDailyReceive(dailyBonusItem.id, mTokenResponse.data.token)
        sendWithMessage(
            call,
            ActionLambda(receiveResult, 2, boxScope, optionScheme),
            DispatchingLambda(17, optionScheme, receiveResult)
        )
    }
}

internal class DailyBonusAdAction(
    private val rewardedAd: Ref.BooleanRef,
    private val dailyBonusItem: DailyBonusItem?,
    private val optionScheme: HomeFeedItem,
    private val contentContext: Context,
    private val boxScope: BoxScope,
    private val launcher: ManagedActivityResultLauncher<Intent, *>
) : () -> Unit {
    override fun invoke() {
        if (rewardedAd.element) {
            // With no item this logs the text "null", because Kotlin's toString on a null receiver
            // returns that string.
            nclick(
                NClick.DAILY_BONUS_RECEIVE,
                null,
                null,
                dailyBonusItem?.id.toString()
            )

            optionScheme.fetchAppDriverReward()

            // Fresh holders on each call, shared only with this request's handlers. approved
            // starts as false and receiveResult as null.
            val approved = Ref.BooleanRef()

            val receiveResult = Ref.ObjectRef<Any?>()

            // Without an item the click is still logged and the reward fetch still runs, but no
            // approval request is sent.
            if (dailyBonusItem != null) {
                val dailyApproval = Api.service.getDailyApproval(dailyBonusItem.id)
                sendWithMessage(
                    dailyApproval,
                    g_2(
                        approved,
                        dailyBonusItem,
                        receiveResult,
                        optionScheme,
                        contentContext,
                        boxScope,
                        launcher,
                        3
                    ),
                    DispatchingLambda(16, optionScheme, boxScope)
                )
            }
        }
    }
}
