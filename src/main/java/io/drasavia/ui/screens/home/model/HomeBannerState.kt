package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.drasavia.ui.screens.home.HomeRefreshSource
import io.drasavia.ui.screens.home.HomeScreenObserver

class HomeBannerState : ViewModel() {
    val homeState = mutableStateOf<HomeLoadState>(RefreshEvent.INSTANCE)

    /**
     * Starts idle, with zero and null fields, until a genre load is requested.
     */
    @JvmField
    val genreMutableFlow = MutableStateFlow(
        HomeSectionState(0, null, IdleSectionType, null, null)
    )

    val genreFlow: StateFlow<HomeSectionState> = genreMutableFlow.asStateFlow()

    // The home data loads when the screen first asks for this holder, as HomeSectionStateHolder
    // loads its rewards; later loads come from pull-to-refresh and the reload flags.
    init {
        loadMainHome()
    }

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
        homeState.value = RefreshEvent.INSTANCE
        viewModelScope.launch {
            getMainHome(this@HomeBannerState)
        }

    }

    /**
     * Reloads the home data after a setting that shapes it changed (genre preference or child
     * setting); both sources reload the whole home.
     */
    fun refresh(source: HomeRefreshSource) {
        loadMainHome()
    }

    /** Screen lifecycle: ON_RESUME logs the screen and reloads when a reload was asked for. */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        HomeScreenObserver(this, 0)(event)
    }
}
