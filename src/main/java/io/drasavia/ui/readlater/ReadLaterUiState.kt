/*
 * Holds the read-later screen state: loading flag, items, expiration period, error and sort
 * direction.
 */
package io.drasavia.ui.readlater

import io.drasavia.model.item.ContentItem

data class ReadLaterUiState(
    val isLoading: Boolean = false,
    val items: List<ContentItem> = emptyList(),
    val expirationPeriod: Int = 7,
    val error: String? = null,
    val isAscending: Boolean = true
)
