package io.drasavia.ui.screens.home.model

/**
 * Error state: failed to load daily mission.
 */
data class DailyMissionError(
    val errorCode: Int,
    val message: String
) : DailyMissionUiState {
    /**
     * Prints as Error(...), so logs omit the DailyMissionError name.
     */
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
