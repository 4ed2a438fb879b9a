package io.drasavia.ui.screens.home.model

/**
 * Error state: failed to load daily bonus.
 */
data class DailyBonusUiStateError(
    val errorCode: Int,
    val message: String
) : DailyBonusUiState {
    /**
     * Prints as Error(...), so logs omit the DailyBonusUiStateError name.
     */
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
