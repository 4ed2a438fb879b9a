/*
 * Mutable list of device entries, so callers can change it in place.
 */
package io.drasavia.model

data class DeviceListData(
    var devices: MutableList<DeviceListItem>
)
