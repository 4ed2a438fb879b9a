/*
 * Holds the home theme selection state in a MutableStateFlow exposed read-only as state, and runs
 * loading, saving and removing a theme as coroutines in viewModelScope. Load and save pass this
 * ViewModel itself to their helper functions. Saving and deleting first log a click event.
 */
package io.drasavia.ui.screens.home.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.HomeThemeData
import io.drasavia.preferences.UserPreference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeThemeItem : ViewModel() {
    private val mutableState = MutableStateFlow(
        ThemeSelectionUiState(
            ResetStatus.INSTANCE,
            null,
            null
        )
    )

    val state: StateFlow<ThemeSelectionUiState> = mutableState.asStateFlow()

    fun loadThemeFromServer() {
        viewModelScope.launch {
            loadHomeTheme(this@HomeThemeItem)
        }
    }

    fun saveThemeToServer(selectedGenreIndex: Int, selectedLabel: String, list: List<Any>?) {
        // A null list gives an empty string. For example, index 2 with list [3, 7] gives "3,7" and
        // the logged keyword "2&genres=3,7".
        val genres = list?.joinToString(",") ?: ""
        nclick(
            NClick.THEME_SELECTED,
            keyword = "${selectedGenreIndex}&genres=$genres"
        )
        viewModelScope.launch {
            saveHomeTheme(selectedGenreIndex, genres, this@HomeThemeItem, selectedLabel)
        }
    }

    fun deleteTheme() {
        nclick(NClick.THEME_REMOVE)
        viewModelScope.launch {
            removeHomeTheme()
        }
        // The filter is cleared and the state set to Closed right away, without waiting for the
        // launched removal to finish.
        UserPreference.homeFilter = ""
        updateState(ClosedStatus.INSTANCE, null, null)
    }

    /** The server accepted the new theme: the genres become the home filter and the state turns to
     *  selected, with the theme's label as its message. */
    fun onThemeSaved(genres: String, selectedLabel: String) {
        UserPreference.homeFilter = genres
        updateState(IdleStatus.INSTANCE, null, MessageText(selectedLabel))
    }

    fun updateState(
        status: ThemeSelectionStatus,
        result: HomeThemeData? = null,
        errorMessages: Any? = null
    ) {
        // Each call replaces the whole state, so any omitted result or message resets to null
        // instead of keeping its old value.
        mutableState.update { current ->
            ThemeSelectionUiState(
                state = status,
                themeData = result,
                toastMessage = errorMessages
            )
        }
    }
}
