/*
 * Mutable holder for one day's bonus state: items, cutoff time, button and activity.
 */
package io.drasavia.model

import java.util.Date

data class DailyBonusData(
    var homeButton: DailyBonusHomeButton,
    var nowAt: Date,
    var todayLastAt: Date,
    var todayDailyBonus: List<DailyBonusItem>,
    var activity: DailyBonusActivity
)
