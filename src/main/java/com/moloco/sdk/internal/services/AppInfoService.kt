/*
 * Supplies app details through an invocable, suspending call.
 */
package com.moloco.sdk.internal.services

internal interface AppInfoService {
    suspend operator fun invoke(): AppInfo
}
