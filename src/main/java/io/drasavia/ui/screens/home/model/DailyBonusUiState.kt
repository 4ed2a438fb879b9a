package io.drasavia.ui.screens.home.model

/**
 * Marker type for daily bonus states, the twin of DailyMissionUiState.
 */
interface DailyBonusUiState

/** Loading state: holds nothing, so one shared object is enough. */
object DailyBonusUiStateLoading : DailyBonusUiState
