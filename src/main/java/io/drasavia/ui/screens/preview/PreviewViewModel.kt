package io.drasavia.ui.screens.preview

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PreviewViewModel : ViewModel() {
    /**
     * Starts in Loading until a result is written. The mutable flows are public so actions can
     * write to them directly.
     */
    val _uiState = MutableStateFlow<PreviewState>(PreviewLoading.INSTANCE)
    val uiState = _uiState.asStateFlow()

    // String resource id of the message to show, or null
    val _messageResId = MutableStateFlow<Int?>(null)
    /**
     * Read-only view for the UI; null means there is no message to show.
     */
    val messageResId = _messageResId.asStateFlow()

    // Analytics page number, default 0
    var analyticsPage: Int = 0
}
