/*
 * Success state for daily rewards, holding the loaded model; toString prints "Success".
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.model.DailyRewardsModel

data class DailyBonusState(
    val data: DailyRewardsModel
) : DailyRewardsUiState {
    override fun toString(): String = "Success(data=$data)"
}
