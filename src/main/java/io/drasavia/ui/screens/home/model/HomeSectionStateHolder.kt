/*
 * ViewModel that fetches daily rewards on creation and again on each refresh, exposing loading,
 * success or error through one Compose state.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch

class HomeSectionStateHolder : ViewModel() {
    val rewardState = mutableStateOf<DailyRewardsUiState>(DailyRewardsLoading.INSTANCE)

    /**
     * Runs after rewardState is initialised because that field is declared above.
     */
    init {
        getDailyBonus()
    }

    private fun getDailyBonus() {
        viewModelScope.launch {
            // Success stores DailyBonusState; failure stores code and message in
            // HomeTabStateHolder.
            Api.service.getDailyRewards().sendWithMessage(
                { rewardState.value = DailyBonusState(it) },
                { _, errorCode, message ->
                    rewardState.value = HomeTabStateHolder(errorCode, message)
                }
            )
        }
    }

    fun refresh() {
        // Resetting first shows loading while the new request runs, dropping the previous result.
        rewardState.value = DailyRewardsLoading.INSTANCE
        getDailyBonus()
    }
}
