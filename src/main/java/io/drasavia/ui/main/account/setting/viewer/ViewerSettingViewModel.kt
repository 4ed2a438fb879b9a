/*
 * Exposes the stored auto-scaling preference as a `StateFlow` for the screen and writes changes
 * back through the settings repository.
 */
package io.drasavia.ui.main.account.setting.viewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.drasavia.datastore.SettingPreferencesRepository

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ViewerSettingViewModel(
    private val settingPreferencesRepository: SettingPreferencesRepository
) : ViewModel() {
    /**
     * `WhileSubscribed` collects the repository flow only while there are collectors. It starts at
     * `false`, so fixed may show until the first stored value arrives.
     */
    val isSelectedAuto: StateFlow<Boolean> = settingPreferencesRepository.selectedAutoFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * This is a suspend function, so callers must launch it from a coroutine.
     */
    suspend fun saveIsSelectedAuto(isSelectedAuto: Boolean) {
        settingPreferencesRepository.saveIsSelectedAutoPreference(isSelectedAuto)
    }
}
