/*
 * Keeps the read-later screen state in one StateFlow, which loadReadLaterContents fills from the
 * API. A load first raises isLoading. It then either stores the sorted contents and expiration
 * period with the error cleared, or keeps the old items and stores the error message.
 */
package io.drasavia.ui.readlater

import androidx.lifecycle.ViewModel
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReadLaterViewModel : ViewModel() {

    /**
     * Internal rather than private, so code in the same module can write the state, while the UI
     * reads the read-only uiState.
     */
    internal val mutableUiState = MutableStateFlow(ReadLaterUiState())
    val uiState: StateFlow<ReadLaterUiState> = mutableUiState.asStateFlow()

    fun loadReadLaterContents() {
        viewModelScope.launch {
            mutableUiState.value = mutableUiState.value.copy(isLoading = true)
            Api.service.getReadLater().sendWithMessage(
                { readLaterModel ->
                    // Null contents count as an empty list, so loading still ends and the list is
                    // cleared; the order follows the direction already shown.
                    val contents = readLaterModel.data.contents ?: emptyList()
                    // Each write copies the latest value, so fields not named here, such as
                    // isAscending, are kept.
                    mutableUiState.value = mutableUiState.value.copy(
                        isLoading = false,
                        items = sortReadLater(contents, mutableUiState.value.isAscending),
                        expirationPeriod = readLaterModel.data.expirationPeriod,
                        error = null
                    )
                },
                { _, _, message ->
                    mutableUiState.value = mutableUiState.value.copy(isLoading = false, error = message)
                }
            )
        }
    }

    fun onSortClick() = ReadLaterSortToggle(this).invoke()
}

/** Ascending puts the titles that leave the list soonest first. */
internal fun sortReadLater(items: List<ContentItem>, ascending: Boolean): List<ContentItem> =
    if (ascending) items.sortedBy { it.readLaterRemainingSeconds ?: Long.MAX_VALUE }
    else items.sortedByDescending { it.readLaterRemainingSeconds ?: Long.MAX_VALUE }
