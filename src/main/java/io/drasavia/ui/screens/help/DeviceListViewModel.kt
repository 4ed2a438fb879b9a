package io.drasavia.ui.screens.help

import androidx.lifecycle.viewModelScope
import app.compose.activity.BaseViewModel
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState

class DeviceListViewModel : BaseViewModel() {

    /**
     * The result is delivered through currentUiState; nothing is returned to the caller.
     */
    fun getDeviceList() {
        viewModelScope.launch {
            try {
                val response = Api.service.postUserDevice()
                // The success value becomes SuccessUiState; the failure callback's first argument
                // is ignored and its code and message become ErrorUiState.
                sendWithMessage(response, { value ->
                    setCurrentUiState(SuccessUiState(value))
                }, { _, code, message ->
                    setCurrentUiState(ErrorUiState(code, message))
                })
            } catch (e: Exception) {
                // Any exception from the request or callbacks is reported as code 500 with the
                // default error text.
                setCurrentUiState(ErrorUiState(500, R.string.toast_default_error.getToStringFromRes()))
            }
        }
    }
}
