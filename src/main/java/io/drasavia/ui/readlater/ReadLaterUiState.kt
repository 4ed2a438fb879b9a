package io.drasavia.ui.readlater

/**
 * Defaults give the pre-load state: idle, empty, ascending, no error.
 */
data class ReadLaterUiState(
    val isLoading: Boolean = false,
    val contents: List<Any> = emptyList(),
    val expirationPeriod: Int = 7,
    val error: String? = null,
    val isAscending: Boolean = true
)
