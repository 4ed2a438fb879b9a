/*
 * Suspending, invokable source of DeviceInfo; callers read it via service().
 */
package com.moloco.sdk.internal.services

internal interface DeviceInfoService {
    suspend operator fun invoke(): DeviceInfo
}
