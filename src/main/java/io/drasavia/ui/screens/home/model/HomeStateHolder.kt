package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the daily bonus result for Compose. The request starts when the holder is created, so the
 * state begins as loading.
 */
class HomeStateHolder : ViewModel() {

    val dailyBonusState = mutableStateOf<DailyMissionUiState>(DailyMissionLoading.INSTANCE)

    init {
        getDailyBonus()
    }

    private fun getDailyBonus() {
        viewModelScope.launch {
            Api.service.getDailyMission()
                .sendWithMessage(
                    {
                        dailyBonusState.value = DailyMissionSuccess(it)
                    },
                    { _, errorCode, message ->
                        dailyBonusState.value = DailyMissionError(errorCode, message)
                    }
                )
        }
    }

    /**
     * Goes back to loading before refetching, so the previous result or error is not shown while
     * the new reply is pending.
     */
    fun refresh() {
        dailyBonusState.value = DailyMissionLoading.INSTANCE
        getDailyBonus()
    }

    /**
     * Counts [remainingSeconds] down by one each second until it reaches 0; the mission popup's
     * timer shows the value. Runs until then or until the caller's effect is cancelled.
     */
    suspend fun runTimer(remainingSeconds: MutableState<Int>) {
        while (remainingSeconds.value > 0) {
            delay(1000L)
            remainingSeconds.value -= 1
        }
    }
}
