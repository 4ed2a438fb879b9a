/*
 * One device row: id, name, last access date, and whether it is the current device.
 */
package io.drasavia.model

import java.util.Date

data class DeviceListItem(
    val id: String,
    val thisDevice: Boolean,
    val deviceName: String,
    val lastAccessAt: Date
)
