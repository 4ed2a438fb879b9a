package io.drasavia.ui.readlater

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReadLaterViewModel : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only uiState view.
     */
    private val mutableUiState = MutableStateFlow(ReadLaterUiState())
    val uiState: StateFlow<ReadLaterUiState> = mutableUiState.asStateFlow()

    fun loadReadLaterContents() {
        viewModelScope.launch {
        }
    }
}
