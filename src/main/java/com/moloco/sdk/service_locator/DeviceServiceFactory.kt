/*
 * Supplies a DeviceInfoService built with no arguments when the locator invokes it.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.DeviceInfoService

internal object DeviceServiceFactory : () -> DeviceInfoService {
    override fun invoke(): DeviceInfoService {
        return DeviceInfoService()
    }
}
