/*
 * Daily rewards error state carrying the failure code and message.
 */
package io.drasavia.ui.screens.home.model

data class HomeTabStateHolder(
    val errorCode: Int,
    val message: String
) : DailyRewardsUiState {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
