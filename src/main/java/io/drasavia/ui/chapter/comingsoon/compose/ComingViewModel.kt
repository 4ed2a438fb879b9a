/*
 * Fetches coming-soon content for one content type and id, and exposes the result as Compose state
 * that moves from Loading to Success or Error. The first fetch runs when the model is built. Later
 * calls are throttled through a request time saved under a key made from the type and id.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.utils.readRequestTime
import io.drasavia.utils.saveRequestTime
import kotlinx.coroutines.launch

class ComingViewModel(
    val contentType: String,
    val contentId: Int,
    val chapterFileSalesType: String
) : BaseComingViewModel() {

    var imageUiState : ComingUiState by mutableStateOf(ComingUiState.Loading)
        private set

    var authorItemString = ""

    init {
        getDetailDatas(true)
    }

    fun getDetailDatas(isStart: Boolean = false) {
        viewModelScope.launch {
            try {
                val response = Api.service.getComingSoonContent(contentType, contentId, chapterFileSalesType)
                response.sendWithMessage({
                    val lastTime = readRequestTime("comingsoon_" + contentType + "_" + contentId)
                    // A refresh (isStart false) replaces the state only when at least 10 whole
                    // minutes have passed since the saved time. For example, after 9 minutes 59
                    // seconds minutesPassed is 9, so the response is dropped and the state stays
                    // as it was.
                    if (lastTime != null && isStart == false) {
                        val passedTime = System.currentTimeMillis() - lastTime.time
                        val minutesPassed = passedTime / (1000 * 60) // convert milliseconds to minutes

                        if (minutesPassed >= 10) {
                            saveRequestTime("comingsoon_" + contentType + "_" + contentId)
                            imageUiState = ComingUiState.Success(it)
                        }
                    } else {
                        saveRequestTime("comingsoon_" + contentType + "_" + contentId)
                        imageUiState = ComingUiState.Success(it)
                    }
                }, { _, statusCode, message ->
                    imageUiState = ComingUiState.Error(statusCode, message)
                })
            } catch (e: Exception) {
                // Any exception thrown while requesting or handling the response becomes a fixed
                // 500 error with a generic string resource.
                imageUiState = ComingUiState.Error(500, getToStringFromRes(R.string.wrong))
            }
        }
    }
}
