/*
 * Keeps the daily bonus state as Compose state, starting at Loading, and launches getDailyBonus
 * with this ViewModel in viewModelScope on creation and on each reload, while fetchAppDriverReward
 * launches getAppDriverReward.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HomeFeedItem : ViewModel() {
    var dailyBonusState = mutableStateOf<DailyBonusUiState>(DailyBonusUiStateLoading)
        private set

    init {
        viewModelScope.launch {
            getDailyBonus(this@HomeFeedItem)
        }
    }

    fun reloadDailyBonus() {
        // Set back to Loading first, so the screen drops any old result while the new request
        // runs.
        dailyBonusState.value = DailyBonusUiStateLoading
        viewModelScope.launch {
            getDailyBonus(this@HomeFeedItem)
        }
    }

    fun fetchAppDriverReward() {
        viewModelScope.launch {
            getAppDriverReward()
        }
    }
}
