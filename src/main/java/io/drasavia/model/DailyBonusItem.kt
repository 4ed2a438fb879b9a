/*
 * One entry of the daily bonus list: time window, reward and completion flag.
 */
package io.drasavia.model

import java.util.Date

data class DailyBonusItem(
    val stage: String,
    val id: Int,
    val startAt: Date,
    val endAt: Date,
    val periodText: String,
    val rewardImageUrl: String,
    val rewardAmount: Int,
    val completed: Boolean
)
