package io.drasavia.ui.screens.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InBoxViewModel(
    private val settingPreferencesRepository: SettingPreferencesRepository,
) : ViewModel() {
    /**
     * The campaign fields start from saved preferences, so an earlier campaign shows before any
     * network result.
     */
    val uiState = MutableStateFlow(
        InboxUiState(
            messageLoadingState = EmptyState,
            giftLoadingState = EmptyState,
            receiveAllLoadingState = EmptyState,
            receivedGiftLoadingState = EmptyState,
            receiveADGiftLoadingState = EmptyState,
            messages = emptyList(),
            gifts = emptyList(),
            hidden = false,
            campaign = AppPreference.limitCoinCampaign,
            campaignUrl = AppPreference.overWallLink,
            viewableImpURL = AppPreference.viewableImpURL,
            appDriverVideo = null,
        ),
    )

    /**
     * Read-only view of uiState for the UI; all writes still go through uiState.update.
     */
    val uiStateFlow: StateFlow<InboxUiState> = uiState.asStateFlow()

    private val combinedStateFlow = combine(
        settingPreferencesRepository.enableInboxGateConsumeFlow,
        settingPreferencesRepository.enableHideDefaultAdRewardingFlow,
    ) { enableInboxGateConsume, enableHideDefaultAdRewarding ->
        BargeGettable(enableInboxGateConsume, enableHideDefaultAdRewarding)
    }

    /**
     * Starts with both flags false until the repository emits. WhileSubscribed stops the upstream
     * as soon as the last collector leaves.
     */
    val sharedStateFlow: StateFlow<BargeGettable> =
        combinedStateFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            BargeGettable(false, false),
        )

    fun getGift() {
        // LoadingState is set before the launch so the UI shows it at once.
        uiState.update { it.copy(giftLoadingState = LoadingState) }
        viewModelScope.launch {
            getGift(this@InBoxViewModel)
        }
    }

    fun getMessage() {
        uiState.update { it.copy(messageLoadingState = LoadingState) }
        viewModelScope.launch {
            getMessage(this@InBoxViewModel)
        }
    }

    /**
     * The argument order differs from the top-level receiveGiftAD it calls: distributionType comes
     * before id there.
     */
    fun receiveGiftAD(id: Int, distributionType: String, token: String) {
        uiState.update { state ->
            state.copy(receiveADGiftLoadingState = LoadingState)
        }
        viewModelScope.launch {
            receiveGiftAD(distributionType, id, token, this@InBoxViewModel)
        }
    }
}
