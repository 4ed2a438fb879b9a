/*
 * Hilt view model that holds the inbox screen state in one MutableStateFlow and starts the network
 * and offerwall requests that fill it. Each request method first sets its loading state to
 * LoadingState. It then launches a coroutine in viewModelScope whose success handler
 * (InboxResultHandler or GiftTicketHandler) or error lambda writes the outcome into the same flow.
 * A separate flow combines two preference flags into the screen's shared state.
 */
package io.drasavia.ui.screens.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.drasavia.appdriver.AppDriverManager
import io.drasavia.appdriver.AppDriverRewardClient
import io.drasavia.appdriver.AppDriverType
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.network.Api
import io.drasavia.network.base.ERROR
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class InboxViewModel @Inject constructor(
    private val settingPreferencesRepository: SettingPreferencesRepository,
) : ViewModel() {
    /**
     * Public and exposed as a JVM field, so any holder of the view model can write the state. The
     * handler classes do so through uiState. The campaign fields start from AppPreference until
     * getLimitCoinCampaign replaces them.
     */
    @JvmField
    val _uiState = MutableStateFlow(
        InboxUiState(
            messageLoadingState = EmptyState,
            giftLoadingState = EmptyState,
            receiveAllLoadingState = EmptyState,
            receivedGiftLoadingState = EmptyState,
            receiveADGiftLoadingState = EmptyState,
            messages = emptyList(),
            gifts = emptyList(),
            isRefreshing = false,
            campaign = AppPreference.limitCoinCampaign,
            campaignUrl = AppPreference.overWallLink,
            viewableImpURL = AppPreference.viewableImpURL,
            appDriverVideo = null,
        ),
    )

    val uiState: MutableStateFlow<InboxUiState> get() = _uiState

    /**
     * Read-only view of the same flow for the composable. It reflects every write made through
     * uiState.
     */
    val uiStateFlow: StateFlow<InboxUiState> = _uiState.asStateFlow()

    /**
     * Emits a new BargeGettable whenever either preference flow emits, once both have emitted at
     * least once.
     */
    private val combinedStateFlow = combine(
        settingPreferencesRepository.giftGettable,
        settingPreferencesRepository.messageGettable,
    ) { giftGettable, messageGettable ->
        BargeGettable(giftGettable, messageGettable)
    }

    /**
     * WhileSubscribed with no timeout stops collecting the preferences as soon as the last
     * collector leaves and restarts on the next one. Until the first combined value arrives,
     * collectors see both flags as false.
     */
    val sharedStateFlow: StateFlow<BargeGettable> =
        combinedStateFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            BargeGettable(false, false),
        )

    fun getGift() {
        uiState.update { it.copy(giftLoadingState = LoadingState) }
        viewModelScope.launch {
            // Passing the view model makes this call resolve to the top-level getGift in this file
            // rather than to this method.
            getGift(this@InboxViewModel)
        }
    }

    fun getMessage() {
        uiState.update { it.copy(messageLoadingState = LoadingState) }
        viewModelScope.launch {
            getMessage(this@InboxViewModel)
        }
    }

    fun receiveGiftAD(id: Int, distributionType: String, token: String) {
        uiState.update { state ->
            state.copy(receiveADGiftLoadingState = LoadingState)
        }
        viewModelScope.launch {
            // The top-level function takes distributionType before id and the view model last.
            receiveGiftAD(distributionType, id, token, this@InboxViewModel)
        }
    }

    /** Loads the gifts again, for pull-to-refresh and after a receive. */
    fun reloadGifts() = getGift()

    fun reloadMessages() = getMessage()

    /** Receives every unreceived gift that needs no ad. */
    fun receiveAll() {
        uiState.update { it.copy(receiveAllLoadingState = LoadingState) }
        viewModelScope.launch {
            // Variant 4 selects InboxResultHandler's receive-all branch, which marks every gift
            // received and then refetches the list.
            Api.service.putInboxReceiveAll().sendWithMessage(InboxResultHandler(this@InboxViewModel, 4),
                { _, code, message -> onError(code, message) { it.copy(receiveAllLoadingState = ErrorLoadingState(message)) } })
        }
    }

    /** Receives one gift (coin or ticket). */
    fun receiveGift(distributionType: String?, id: Int?) {
        // A missing type or id returns without touching the state or calling the server.
        if (distributionType == null || id == null) return
        uiState.update { it.copy(receivedGiftLoadingState = LoadingState) }
        viewModelScope.launch {
            // Variant 0 makes GiftTicketHandler mark only this id received and decide from the
            // gift's item whether a reload is needed.
            Api.service.putInboxReceive(distributionType, id).sendWithMessage(GiftTicketHandler(this@InboxViewModel, id, 0),
                { _, code, message -> onError(code, message) { it.copy(receivedGiftLoadingState = ErrorLoadingState(message)) } })
        }
    }

    /**
     * Same call as receiveGiftAD under a different capitalisation; both set
     * receiveADGiftLoadingState.
     */
    fun receiveGiftAd(id: Int, distributionType: String, token: String) = receiveGiftAD(id, distributionType, token)

    /** The limit-coin campaign shown above the gifts, from the offerwall. */
    fun getLimitCoinCampaign() {
        viewModelScope.launch {
            // Variant 3 stores the campaign, URL and viewable URL, writing nulls when no campaign
            // comes back.
            AppDriverManager.requestAppDriver(AppDriverType.INBOX_GIFT, { }, InboxResultHandler(this@InboxViewModel, 3))
        }
    }

    /** The video campaign of the offerwall, shown as a popup when it has one. */
    fun getAppDriverVideoReward() {
        viewModelScope.launch {
            // Same request as getLimitCoinCampaign, but variant 0 fills appDriverVideo and sends
            // the viewable report instead.
            AppDriverManager.requestAppDriver(AppDriverType.INBOX_GIFT, { }, InboxResultHandler(this@InboxViewModel, 0))
        }
    }

    fun getViewableImpURL(url: String) {
        AppDriverRewardClient.sendViewable(url)
    }

    /** Stores the error in the state and loads the gifts again when the server asks for it. */
    private fun onError(code: Int, message: String, update: (InboxUiState) -> InboxUiState) {
        uiState.update(update)
        // The error state is written first. reloadGifts then sets giftLoadingState to
        // LoadingState, so a reload code shows the action's error and starts a fresh load at once.
        if (code == ERROR.RELOAD.code) reloadGifts()
    }
}

/** Loads the unreceived gifts into the view model's state. */
internal fun getGift(viewModel: InboxViewModel) {
    // Errors here do not go through onError, so a reload code from this request never starts
    // another load.
    Api.service.getGiftUnreceived().sendWithMessage(InboxResultHandler(viewModel, 1),
        { _, _, message -> viewModel.uiState.update { it.copy(giftLoadingState = ErrorLoadingState(message)) } })
}

/** Loads the inbox messages into the view model's state. */
internal fun getMessage(viewModel: InboxViewModel) {
    Api.service.getInbox("message").sendWithMessage(InboxResultHandler(viewModel, 2),
        { _, _, message -> viewModel.uiState.update { it.copy(messageLoadingState = ErrorLoadingState(message)) } })
}

/** Receives a gift granted for watching an ad, with the ad's reward token. */
internal fun receiveGiftAD(distributionType: String, id: Int, token: String, viewModel: InboxViewModel) {
    // On success, variant 1 of GiftTicketHandler sets receiveADGiftLoadingState to
    // ActionRequiredState(true).
    Api.service.putInboxReceive(distributionType, id, token).sendWithMessage(GiftTicketHandler(viewModel, id, 1),
        { _, _, message -> viewModel.uiState.update { it.copy(receiveADGiftLoadingState = ErrorLoadingState(message)) } })
}

/** Reports that the offerwall campaign was seen. */
internal fun getViewableImpURL(url: String) {
    // Same call as the view model's member of this name. This top-level one is what
    // InboxResultHandler reaches.
    AppDriverRewardClient.sendViewable(url)
}
