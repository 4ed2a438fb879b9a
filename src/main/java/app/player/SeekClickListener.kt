/*
 * Click handler for a card on the player screen that seeks the activity's player to its duration
 * in mode 0 or back to position 0 in any other mode. The mode is fixed at construction. When the
 * activity has no player, nothing happens.
 */
package app.player

import com.google.android.exoplayer2.Player
import com.google.android.material.card.MaterialCardView
import io.drasavia.ui.player.PlayerActivity

class SeekClickListener(
    private val activity: PlayerActivity,
    private val mode: Int
) : (MaterialCardView) -> Unit {

    override fun invoke(view: MaterialCardView) {
        when (mode) {
            // Jump to the end of the media.
            0 -> {
                activity.player?.let {
                    activity.player?.seekTo(it.duration)
                }
            }
            // Jump back to the start.
            else -> {
                activity.player?.let {
                    activity.player?.seekTo(0)
                }
            }
        }
    }
}
