package io.drasavia.ui.screens.home.model

import io.drasavia.model.DailyMissionModel

/**
 * Success state: daily mission data is available.
 */
data class DailyMissionSuccess(val data: DailyMissionModel) : DailyMissionUiState {
    /**
     * Prints as Success(...), so logs omit the class name.
     */
    override fun toString(): String = "Success(data=$data)"
}
