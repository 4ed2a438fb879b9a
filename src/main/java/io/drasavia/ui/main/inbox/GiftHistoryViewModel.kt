/*
 * Loads the gifts the user has received and exposes them to observers as LiveData. getGiftHistory
 * starts the request in viewModelScope, so it is cancelled when the ViewModel is cleared. On
 * success it publishes the gift list and then a success state. On failure it publishes an error
 * state with the code and message.
 */
package io.drasavia.ui.main.inbox

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.drasavia.model.GiftItem
import io.drasavia.model.GiftModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch
import app.compose.activity.BaseViewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState

class GiftHistoryViewModel : BaseViewModel() {
    private val _giftList = MutableLiveData<ObservableArrayList<GiftItem>>()
    val giftList: LiveData<ObservableArrayList<GiftItem>> = _giftList

    fun getGiftHistory() {
        viewModelScope.launch {
            Api.service.getGiftReceived().sendWithMessage(::applyGiftResponse) { _, errorCode, message ->
                setCurrentUiState(ErrorUiState(errorCode, message))
            }
        }
    }

    private fun applyGiftResponse(data: GiftModel) {
        // Setting .value needs the main thread, which viewModelScope's default dispatcher
        // provides. The list is published before the success state, so state observers can already
        // read it.
        _giftList.value = data.data.gifts
        setCurrentUiState(SuccessUiState(data.data))
    }
}
