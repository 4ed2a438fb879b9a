/*
 * Holds a response's device list, each entry tied to a user id, with created and last access times
 * kept as strings.
 */
package io.drasavia.model

data class DeviceData(
    val devices: List<Device>
) {
    data class Device(
        val userId: Long,
        val clientImmutableUid: String,
        val deviceCode: String,
        val iphoneName: String?,
        val userAgent: String,
        val createdAt: String,
        val lastAccessAt: String
    )
}
