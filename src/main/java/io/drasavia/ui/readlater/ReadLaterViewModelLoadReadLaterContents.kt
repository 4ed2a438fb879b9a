/*
 * Starts the read-later load in viewModelScope. It first marks the UI state as loading, then sends
 * the getReadLater request with the view model's shared callback and response handler.
 */
package io.drasavia.ui.readlater

import androidx.lifecycle.viewModelScope

import io.drasavia.epub.m2.SharedCallback
import io.drasavia.network.Api
import io.drasavia.network.send

import kotlinx.coroutines.launch

internal fun ReadLaterViewModel.loadReadLaterContents() {
    viewModelScope.launch {
        _uiState.value = _uiState.value.copy(isLoading = true)
        send(
            Api.service.getReadLater(),
            SharedCallback(this@loadReadLaterContents, 25),
            ReadLaterResponseHandler(this@loadReadLaterContents, 1)
        )
    }
}
