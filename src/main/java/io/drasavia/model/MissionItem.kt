/*
 * One mission's status, remaining expiry time, reward, and progress of currentValue toward
 * goalValue in goalUnit.
 */
package io.drasavia.model

data class MissionItem(
    var status: String,
    var title: String,
    var expireRemained: Long,
    var rewardType: String,
    var rewardAmount: Int,
    var goalValue: Int,
    var goalUnit: String,
    var currentValue: Int,
    var target: TargetItem?
)
