/*
 * Suspending, invokable source of the current connection's NetworkInfo.
 */
package com.moloco.sdk.internal.services

internal interface NetworkInfoService {
    suspend operator fun invoke(): NetworkInfo
}
