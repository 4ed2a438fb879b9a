/*
 * Sends onboarding requests to the server and publishes the outcome of guest registration as a
 * state flow the screen can observe. A registration attempt moves the state from Initialize to
 * Loading, then to Success or Error once the server answers. Resetting returns it to Initialize. A
 * separate suspend call saves one setting through the injected preferences repository.
 */
package io.drasavia.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OnBoardingViewModel(
    private val settingPreferencesRepository: SettingPreferencesRepository
) : ViewModel() {


    var guestRegisterLoadingState = MutableStateFlow<OnBoardingLoadingState>(OnBoardingLoadingState.Initialize)
        private set

    fun appLaunch() {
        viewModelScope.launch {
            // The launch event is sent before the foreground event, from the same coroutine.
            send(Api.service.appLaunched())
            send(Api.service.appForegrounded())
        }
    }


    fun guestRegister() {
        // Set before the coroutine starts, so observers see Loading even before the request goes
        // out.
        guestRegisterLoadingState.value = OnBoardingLoadingState.Loading

        viewModelScope.launch {
            sendWithMessage(
                Api.service.guestRegister(
                    guestTermsOfUse = if (TermsKindsVisibility.GuestTermsOfUse.isVisibility()) "Y" else "",
                    // The member terms and privacy policy go together, as the account screen sends them.
                    termsOfUse = if (!TermsKindsVisibility.GuestTermsOfUse.isVisibility()) "Y" else "",
                    privacyPolicy = if (!TermsKindsVisibility.GuestTermsOfUse.isVisibility()) "Y" else "",
                    privacyCollectionAndUse = if (!TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) "Y" else "",
                    guestPrivacyCollectionAndUse = if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) "Y" else "",
                    allowedMarketingNotification = if (TermsKindsVisibility.ReceiveMarketing.isVisibility()) "Y" else "",
                ), {
                    launch {
                        delay(1000)
                    }

                    guestRegisterLoadingState.value = OnBoardingLoadingState.Success
                }, { _, code, _ ->
                    // 409: the guest is already registered, so the stored state is reset
                    if (code == 409) {
                        AppPreference.resetCommit()
                    }
                    // Every failure, a 409 included, ends in Error with no message.
                    guestRegisterLoadingState.value = OnBoardingLoadingState.Error()
                }
            )
        }
    }

    /**
     * Puts back the starting value, so a finished Success or Error no longer stands.
     */
    fun resetGuestRegisterLoadingState() {
        guestRegisterLoadingState.value = OnBoardingLoadingState.Initialize
    }

    suspend fun saveIsSelectedAuto(isSelectedAuto: Boolean) {
        (settingPreferencesRepository as SettingPreferencesRepositoryImpl).saveIsSelectedAutoPreference(isSelectedAuto)
    }
}
