/*
 * Hides the countdown by setting the shared visibility state to false.
 */
package io.drasavia.ui.player.video

import androidx.compose.runtime.MutableState

private suspend fun hideCountdown(countdownVisible: MutableState<Boolean>) {
    countdownVisible.value = false
}
