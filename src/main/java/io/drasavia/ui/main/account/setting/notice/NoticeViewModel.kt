/*
 * Loads the notice list from the network API and publishes the outcome as the current UI state:
 * the response data wrapped in SuccessUiState, or an error code and message in ErrorUiState.
 */
package io.drasavia.ui.main.account.setting.notice

import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch
import app.compose.activity.BaseViewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState

class NoticeViewModel : BaseViewModel() {

    fun getNoticeList() {
        viewModelScope.launch {
            // The first lambda receives the data; the second receives three values, ignores the
            // first and keeps the code and message.
            Api.service.getNoticeList().sendWithMessage(
                {
                    setCurrentUiState(
                        SuccessUiState(
                            data = it
                        )
                    )
                },
                { _, errorCode, errorMessage ->
                    setCurrentUiState(
                        ErrorUiState(
                            code = errorCode,
                            message = errorMessage
                        )
                    )
                })
        }
    }
}
