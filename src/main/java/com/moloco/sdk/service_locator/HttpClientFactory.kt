/*
 * Builds the Ktor HttpClient from an HttpConfig that holds app info, device info, the SDK app key
 * and mediation info.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.http.HttpConfig
import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.DeviceInfo
import com.moloco.sdk.publisher.Moloco
import io.ktor.client.HttpClient

internal object HttpClientFactory : () -> HttpClient {
    override fun invoke(): HttpClient {
        val appInfoService: AppInfo = ContentComposeLambda.infoProvider().appInfo()
        val deviceInfoService: DeviceInfo = ContentComposeLambda.contextProvider().deviceInfo()
        // The key is passed as read at build time, so a key set on Moloco afterwards does not
        // reach this argument; if none is set yet, null is passed.
        val appKey: String? = Moloco.appKey
        val mediationInfo = Moloco.mediationInfo

        return HttpClient(
            HttpConfig(
                appInfoService,
                appKey,
                deviceInfoService,
                mediationInfo
            )
        )
    }
}
