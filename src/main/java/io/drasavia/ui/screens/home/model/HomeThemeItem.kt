package io.drasavia.ui.screens.home.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.moloco.sdk.internal.publisher.nativead.e_2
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
            ResetStatus,
            null,
            null
        )
    )

    val state: StateFlow<ThemeSelectionUiState> = mutableState.asStateFlow()

    fun loadThemeFromServer() {
        viewModelScope.launch {
            fetchThemeFromServer(this@HomeThemeItem)
        }
    }

    fun saveThemeToServer(selectedGenreIndex: Int, selectedLabel: String, list: List<Any>?) {
        // A null list sends an empty genres string instead of failing.
        val genres = list?.joinToString(",") ?: ""
        // The click is logged before the request starts, so it counts even if sending fails.
        nclick(
            NClick.THEME_SELECTED,
            extra = "${selectedGenreIndex}&genres=$genres"
        )
        viewModelScope.launch {
            sendThemeToServer(selectedGenreIndex, genres, this@HomeThemeItem, selectedLabel)
        }
    }

    fun deleteTheme() {
        nclick(NClick.THEME_REMOVE)
        viewModelScope.launch {
            deleteThemeFromServer()
        }
        // The filter is cleared and the state closed at once, without waiting for the server
        // delete.
        UserPreference.homeFilter = ""
        updateState(ClosedStatus, null, NetworkErrorState())
    }

    fun updateState(
        status: ThemeSelectionStatus,
        result: HomeThemeData? = null,
        errorMessages: e_2? = null
    ) {
        // Every field is replaced, so omitted arguments reset theme data and toast to null.
        mutableState.update { current ->
            ThemeSelectionUiState(
                state = status,
                themeData = result,
                toastMessage = errorMessages
            )
        }
    }
}
