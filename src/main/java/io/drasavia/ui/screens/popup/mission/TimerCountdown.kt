/*
 * Lowers timeLeft by one each second and calls refresh on the holder when it reaches zero, so a
 * start of 2 refreshes after about two seconds.
 */
package io.drasavia.ui.screens.popup.mission

import androidx.compose.runtime.MutableState
import io.drasavia.ui.screens.home.model.HomeStateHolder
import kotlinx.coroutines.delay

suspend fun timerCountdown(dailyMissionModel: HomeStateHolder, timeLeft: MutableState<Int>) {
    // A start of zero refreshes at once, and a negative start does nothing.
    if (timeLeft.value == 0) {
        dailyMissionModel.refresh()
    } else if (timeLeft.value > 0) {
        delay(1000)
        do {
            timeLeft.value -= 1
            if (timeLeft.value == 0) {
                dailyMissionModel.refresh()
            }
            if (timeLeft.value <= 0) return
            delay(1000)
        } while (true)
    }
}
