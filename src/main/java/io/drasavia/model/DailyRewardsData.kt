/*
 * Holds the mission and bonus sections, either of which may be null.
 */
package io.drasavia.model

data class DailyRewardsData(
    var mission: DailyMissionData?,
    var bonus: DailyBonusData?
)
