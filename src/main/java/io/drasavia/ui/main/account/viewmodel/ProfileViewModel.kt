/*
 * Fetches the member profile from the network API in viewModelScope and reports the result only
 * through the inherited UI state. A successful response becomes a success state wrapping the
 * response item, and a failed one becomes an error state carrying its code and message.
 */
package io.drasavia.ui.main.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.compose.activity.BaseViewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState
import io.drasavia.model.ProfileModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch

class ProfileViewModel : BaseViewModel() {
    var profile: MutableLiveData<ProfileModel> = MutableLiveData()

    fun getProfileData() {
        viewModelScope.launch {
            val response = Api.service.getMemberProfile()

            response.sendWithMessage(
                { item ->
                    setCurrentUiState(SuccessUiState(item))
                },
                { _, code, message ->
                    setCurrentUiState(ErrorUiState(code, message))
                }
            )
        }
    }
}
