package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeBannerState : ViewModel() {
    val homeState = mutableStateOf<HomeEvent2>(RefreshEvent)

    /**
     * Starts idle, with zero and null fields, until a genre load is requested.
     */
    val genreMutableFlow = MutableStateFlow(
        HomeSectionState(0, null, IdleSectionType, null, null)
    )

    val genreFlow: StateFlow<HomeSectionState> = genreMutableFlow.asStateFlow()

    /**
     * Marks the section empty before the fetch starts, so stale genre elements disappear while it
     * runs.
     */
    fun loadGenreElements(path: String) {
        genreMutableFlow.update {
            it.copy(loadState = EmptySectionType)
        }

        viewModelScope.launch {
            getGenreElements(path, this@HomeBannerState)

        }

    }

    /**
     * Resets to RefreshEvent first, then hands this holder to getMainHome inside the ViewModel
     * scope.
     */
    fun loadMainHome() {
        homeState.value = RefreshEvent
        viewModelScope.launch {
            getMainHome(this@HomeBannerState)
        }

    }
}
