package io.drasavia.ui.screens.home.model

import io.drasavia.model.DailyBonusModel

/**
 * Success state: daily bonus data is available.
 */
data class DailyBonusUiStateSuccess(val data: DailyBonusModel) : DailyBonusUiState {
    /**
     * Prints as Success(...), so logs omit the class name.
     */
    override fun toString(): String = "Success(data=$data)"
}
