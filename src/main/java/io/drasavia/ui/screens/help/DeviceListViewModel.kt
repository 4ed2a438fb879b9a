package io.drasavia.ui.screens.help

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.compose.activity.BaseViewModel
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState
import io.drasavia.model.DeviceListItem
import io.drasavia.ui.component.ConfirmDialogBuilder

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

    /**
     * Asks for confirmation, naming the device, and removes it only from the "yes" button. With a
     * null activity nothing happens and no dialog is shown.
     */
    fun removeDevice(activity: Activity?, item: DeviceListItem) {
        activity ?: return
        val message = activity.resources.getString(R.string.device_delete_confirm_text, item.deviceName)
        ConfirmDialogBuilder(activity, false)
            .set(
                "",
                message,
                activity.resources.getString(R.string.common_label_yes),
                activity.resources.getString(R.string.common_label_no),
                { removeDevice(item) }
            ).show()
    }

    /**
     * Removes the device from the account, then fetches the list again; a failure becomes
     * ErrorUiState, as for the list itself.
     */
    fun removeDevice(item: DeviceListItem) {
        sendWithMessage(Api.service.deleteUserDevice(item.id), {
            getDeviceList()
        }, { _, code, message ->
            setCurrentUiState(ErrorUiState(code, message))
        })
    }
}
