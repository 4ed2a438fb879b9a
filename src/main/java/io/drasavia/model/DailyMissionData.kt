/*
 * One mission type's font color, image and help URLs, second counts and optional item list.
 */
package io.drasavia.model

data class DailyMissionData(
    val missionType: String,
    val fontColor: String?,
    val clearImageUrl: String,
    val backgroundImageUrl: String?,
    val helpUrl: String?,
    val remainingSecond: Int,
    val dayEndSecond: Int,
    val details: List<DailyMissionItem>?
)
