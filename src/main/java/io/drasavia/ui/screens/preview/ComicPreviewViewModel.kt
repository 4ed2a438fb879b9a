/*
 * Holds the preview screen's state and an optional string-resource message as flows, starting at
 * loading and null, which the load and favorite coroutines write.
 */
package io.drasavia.ui.screens.preview

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ComicPreviewViewModel : ViewModel() {

    internal val mutableState = MutableStateFlow<PreviewUiState>(PreviewDefaults.loading)
    val state: StateFlow<PreviewUiState> = mutableState.asStateFlow()

    internal val mutableMessage = MutableStateFlow<Int?>(null)
    val message: StateFlow<Int?> = mutableMessage.asStateFlow()

    /**
     * Starts at 0 and is read by the favorite toggle, so it must be set first.
     */
    var contentId = 0

}
