/*
 * Holds whether the user is a target, plus an optional reward.
 */
package io.drasavia.model

data class EventTargetData(
    var targetUser: Boolean?,
    var reward: TargetReward?
)
