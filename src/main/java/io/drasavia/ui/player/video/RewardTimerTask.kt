/*
 * Timer task for the daily bonus reward. On its first run it only clears skipFlag. On the next run
 * it sends putInboxReceive with the activity's fields unless hasChapterId is set, then cancels
 * itself, so it acts at most once.
 */
package io.drasavia.ui.player.video

import ui.callbacks.CallbackDispatcher
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import java.util.TimerTask
import kotlin.jvm.internal.Ref

internal class RewardTimerTask(
    private val skipFlag: Ref.BooleanRef,
    private val activity: ComposeVideoPlayerActivity
) : TimerTask() {
    override fun run() {
        // the first tick only clears the skip flag
        if (skipFlag.element) {
            skipFlag.element = false
        } else {
            val host = activity
            // !! throws when distributionType or adToken were absent from the Intent; itemConfigId
            // defaults to 0.
            if (!host.hasChapterId) {
                sendWithMessage(
                    Api.service.putInboxReceive(
                        host.distributionType!!,
                        host.itemConfigId!!,
                        host.adToken!!,
                    ),
                    { CallbackDispatcher(host, 2)(it) },
                    ReceiveResultCallback(host)
                )
            }
            cancel()
        }
    }
}
