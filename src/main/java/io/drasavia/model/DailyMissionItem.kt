/*
 * Immutable record of one mission entry with its reward and goal fields.
 */
package io.drasavia.model

data class DailyMissionItem(
    val urlScheme: String,
    val title: String,
    val description: String,
    val rewardType: String,
    val rewardAmount: Int,
    val goalUnit: String,
    val goalValue: Int,
    val currentValue: Int,
    val action: String
)
