/*
 * Requests the user's device list in the view model's coroutine scope and publishes the outcome
 * through the inherited UI state: Success wraps the response, and Error carries the code and
 * message reported by sendWithMessage.
 */
package io.drasavia.ui.help

import androidx.lifecycle.viewModelScope
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.BaseComposeViewModel
import jp.drasavia.R
import kotlinx.coroutines.launch

class DeviceListViewModel : BaseComposeViewModel() {
    fun getDeviceList() {
        viewModelScope.launch {
            try {
                Api.service.postUserDevice().sendWithMessage(
                    {
                        currentUiState = UiState.Success(it)
                    },
                    { _, code, message ->
                        currentUiState = UiState.Error(code, message)
                    }
                )
            } catch (e: Exception) {
                // An exception thrown while building or sending the request becomes an Error with
                // code 500 and a localized system-error text, so it still reaches the screen as a
                // state.
                currentUiState = UiState.Error(500, R.string.system_error_dialog_massage.getToStringFromRes())
            }
        }
    }
}
