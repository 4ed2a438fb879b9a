/*
 * Backs the splash screen with server calls launched in viewModelScope without waiting for them.
 * Only the legacy token exchange writes uiState, setting Success or an Error built from the
 * server's code and message. deleteForUserId clears the current user's temporarily saved comment
 * rows on the IO dispatcher and only logs failures.
 */
package io.drasavia.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.core.DrasaviaApplication
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 스플래시 ViewModel
 */
class SplashViewModel: ViewModel() {

    /**
     * Internal, so other code in the module can also set the state, while observers read the
     * read-only uiState.
     */
    internal val _uiState = MutableStateFlow<SplashUiState>(SplashUiState.Initialize)
    val uiState: StateFlow<SplashUiState> = _uiState.asStateFlow()

    /**
     * 앱 실행을 서버에 알림
     */
    fun appLaunched() {
        viewModelScope.launch {
            // The response is not read here, so uiState stays unchanged.
            send(Api.service.appLaunched())
        }
    }

    /**
     * 클라이언트 Config 조회
     */
    fun getConfig() {
        viewModelScope.launch {
            send(Api.service.getConfig())
        }
    }

    fun deleteForUserId() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao().deleteForUserId(UserPreference.userId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 컨버트 코미코 레거시 익스체인지 토큰 조회
     */
    fun postConvertDrasaviaLegacyExchangeToken() {
        // The stored token is URL-decoded here and once more in the request argument, so %2541
        // becomes %41 and then A.
        val encodedLegacyAccessToken = URLDecoder.decode(LegacyUserPreference.legacyAccessToken, "UTF-8")
        viewModelScope.launch {
            sendWithMessage(
                Api.service.postConvertDrasaviaLegacyExchangeToken(
                    LegacyUserPreference.legacyNeoId,
                    URLDecoder.decode(encodedLegacyAccessToken, "UTF-8")
                ),
                onSuccess = { _uiState.value = SplashUiState.Success },
                onError = { _, code, message ->
                    _uiState.value = SplashUiState.Error(code.toInt(), message)
                }
            )
        }
    }
}
