/*
 * Exposes the stored image quality choices for mobile data and Wi-Fi as state flows, and writes
 * new choices back through the preferences repository. Every read and write casts the repository
 * to SettingPreferencesRepositoryImpl, so the injected instance must be that class or a
 * ClassCastException is thrown.
 */
package io.drasavia.ui.main.account.setting.image_quality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ImageQualitySettingViewModel(
    private val settingPreferencesRepository: SettingPreferencesRepository
) : ViewModel() {

    /**
     * Readers see LOW until the repository flow emits; collection upstream runs only while the
     * state flow has subscribers.
     */
    val mobileImageQuality: StateFlow<ImageQuality> =
        (settingPreferencesRepository as SettingPreferencesRepositoryImpl).mobileImageQualityFlow
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                ImageQuality.LOW
            )

    /**
     * Same sharing as mobileImageQuality, but HIGH is shown before the first stored value arrives.
     */
    val wifiImageQuality: StateFlow<ImageQuality> =
        (settingPreferencesRepository as SettingPreferencesRepositoryImpl).wifiImageQualityFlow
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                ImageQuality.HIGH
            )

    fun saveMobileImageQuality(imageQuality: ImageQuality) {
        // The write is cancelled if the ViewModel is cleared first; the new value reaches
        // mobileImageQuality only through the repository flow.
        viewModelScope.launch {
            (settingPreferencesRepository as SettingPreferencesRepositoryImpl).saveMobileImageQuality(imageQuality)
        }
    }

    fun saveWifiImageQuality(imageQuality: ImageQuality) {
        // Like saveMobileImageQuality, the update appears in wifiImageQuality only after the
        // repository flow emits it.
        viewModelScope.launch {
            (settingPreferencesRepository as SettingPreferencesRepositoryImpl).saveWifiImageQuality(imageQuality)
        }
    }
}
