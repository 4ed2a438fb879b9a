/*
 * Fetches the help list in viewModelScope as soon as the view model is constructed and publishes
 * the result as a UI state.
 */
package io.drasavia.ui.main.account.setting.help

import app.compose.activity.BaseViewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState
import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch

class HelpViewModel : BaseViewModel() {
    init {
        viewModelScope.launch {
            val response = Api.service.getHelpList()
            // The first callback wraps the payload in SuccessUiState, and the second turns the
            // error code and message into ErrorUiState.
            response.sendWithMessage({
                setCurrentUiState(SuccessUiState(it))
            }, { _, code, message ->
                setCurrentUiState(ErrorUiState(code, message))
            })
        }
    }
}
