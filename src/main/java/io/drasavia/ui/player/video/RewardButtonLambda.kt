/*
 * Two click handlers for the player overlay. RewardButtonLambda restarts the video from the
 * beginning and resets the Compose states to a playing view. DailyButtonLambda either toggles an
 * on-screen panel or, when disabled, opens the popup activity for the daily mission or the daily
 * bonus.
 */
package io.drasavia.ui.player.video

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.ui.screens.popup.ComposePopupActivity
import kotlin.jvm.internal.Ref

internal class RewardButtonLambda(
    private val player: ExoPlayer,
    private val completedState: MutableState<Boolean>,
    private val controlsState: MutableState<Boolean>,
    private val overlayState: MutableState<Boolean>,
    private val autoPlayRef: Ref.ObjectRef<MutableState<Boolean>>,
    private val positionState: MutableState<Long>,
    private val playingState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        player.seekTo(0)
        player.play()
        completedState.value = false
        controlsState.value = false
        positionState.value = -1L
        playingState.value = true
        overlayState.value = false
        // Written through the Ref, so it reaches whichever MutableState the holder points to at
        // click time, not the one it held at construction.
        autoPlayRef.element.value = true
    }
}

internal class DailyButtonLambda(
    private val enabledRef: Ref.BooleanRef,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, *>,
    private val toggleState: MutableState<Boolean>,
    private val controlsState: MutableState<Boolean>,
    private val overlayState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (enabledRef.element) {
            toggleState.value = !toggleState.value
            // Turning the panel off also hides the controls and the overlay; turning it on leaves
            // them as they are.
            if (!toggleState.value) {
                controlsState.value = false
                overlayState.value = false
            }
            resultState.value = toggleState.value
        } else {
            val intent = Intent(context, ComposePopupActivity::class.java)
            // Config.enableDailyMission picks the popup type, and the home daily click is logged
            // only on the daily bonus branch.
            if (Config.enableDailyMission) {
                intent.putExtra("intentPopupType", "daily_mission")
            } else {
                nclick(NClick.HOME_DAILY_BUTTON_CLICK)
                intent.putExtra("intentPopupType", "daily_bonus")
            }
            launcher.launch(intent)
        }
    }
}
