/*
 * Flags whether a new mission exists and carries the current mission, possibly null.
 */
package io.drasavia.model

data class MissionData(
    var newMissionAvailable: Boolean,
    var mission: MissionItem?
)
