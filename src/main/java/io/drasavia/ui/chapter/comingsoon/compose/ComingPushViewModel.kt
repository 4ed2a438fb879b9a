/*
 * Turns the coming-soon notification on or off for one content item by calling the server and
 * publishing the outcome as a ComingUiState. postComingSoonPush and deleteComingSoonPush each
 * start a coroutine in viewModelScope and send the request with sendWithMessage. Each routes the
 * success or error callback to a private handler, and the handler replaces pushUiState. An
 * exception thrown while making the call becomes an Error with code 500.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

import kotlinx.coroutines.launch

class ComingPushViewModel(val contentType: String, val contentId: Int) : BaseComingViewModel() {
    /**
     * neverEqualPolicy makes every assignment notify observers, even when the new state equals the
     * old one, such as two identical Error values in a row.
     */
    var pushUiState: ComingUiState by mutableStateOf<ComingUiState>(ComingUiState.Preparing, neverEqualPolicy())
        private set

    fun deleteComingSoonPush() {
        viewModelScope.launch {
            try {
                // contentType and contentId come from the constructor, so one instance always
                // targets the same item.
                val currentService = Api.service.deleteComingSoonPush(contentType, contentId)
                currentService.sendWithMessage(
                    { handleDeleteSuccess(it) },
                    { _, errorCode, message -> handleDeleteError(errorCode, message) }
                )
            } catch (e: Exception) {
                pushUiState = ComingUiState.Error(
                    errorCode = 500,
                    message = 2131952972.getToStringFromRes()
                )
            }
        }
    }

    fun postComingSoonPush() {
        viewModelScope.launch {
            try {
                val currentService = Api.service.postComingSoonPush(contentType, contentId)
                currentService.sendWithMessage(
                    { handlePostSuccess(it) },
                    { _, errorCode, message -> handlePostError(errorCode, message) }
                )
            } catch (e: Exception) {
                pushUiState = ComingUiState.Error(
                    errorCode = 500,
                    message = 2131952972.getToStringFromRes()
                )
            }
        }
    }

    /**
     * The response body is not read; success depends only on this callback being invoked.
     */
    private fun handleDeleteSuccess(drasaviaResponse: DefaultModel?) {
        // DELETE
        nclick(NClick.COMING_NOTIFICATION, contentId, contentType = contentType, keyword = "N")
        pushUiState = ComingUiState.PushOffSuccess(ComingPush(false))
    }

    private fun handleDeleteError(errorCode: Int, message: String) {
        pushUiState = ComingUiState.Error(errorCode, message)
    }

    /**
     * Logs keyword Y for turning on, against N in the delete handler, then publishes PushOnSuccess
     * carrying ComingPush(true).
     */
    private fun handlePostSuccess(drasaviaResponse: DefaultModel?) {
        // POST
        nclick(NClick.COMING_NOTIFICATION, contentId, contentType = contentType, keyword = "Y")
        pushUiState = ComingUiState.PushOnSuccess(ComingPush(true))
    }

    private fun handlePostError(errorCode: Int, message: String) {
        pushUiState = ComingUiState.Error(errorCode = errorCode, message = message)
    }
}
