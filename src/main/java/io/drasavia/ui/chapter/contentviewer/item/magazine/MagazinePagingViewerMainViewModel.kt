/*
 * Turns the repository's auto-selection flow into a StateFlow for the magazine paging viewer. This
 * needs the injected repository to be a SettingPreferencesRepositoryImpl, because the property
 * casts it.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MagazinePagingViewerMainViewModel(
    private val settingPreferencesRepository: SettingPreferencesRepository
) : ViewModel() {
    /**
     * Holds false until the flow first emits, and collects upstream only while someone is
     * subscribed.
     */
    val isSelectedAuto: StateFlow<Boolean> =
        (settingPreferencesRepository as SettingPreferencesRepositoryImpl).selectedAutoFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            false
        )
}
