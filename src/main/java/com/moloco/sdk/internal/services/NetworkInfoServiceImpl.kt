/*
 * Classifies the active connection as Wi-Fi, cellular or none from ConnectivityManager's
 * activeNetworkInfo type. For cellular, it also asks the injected DeviceInfoService for the mobile
 * carrier.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.net.ConnectivityManager

internal class NetworkInfoServiceImpl(
    private val context: Context,
    private val deviceInfoService: DeviceInfoService,
) : NetworkInfoService {
    override suspend fun invoke(): NetworkInfo {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A null activeNetworkInfo makes both type checks false and falls to NoNetwork. Any type
        // other than Wi-Fi or mobile does the same.
        return when {
            connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI -> NetworkInfo.WifiNetwork
            connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE -> {
                // Only this branch calls deviceInfoService, so the other results never suspend on
                // device info.
                NetworkInfo.CellularNetwork(deviceInfoService().mobileCarrier)
            }
            else -> NetworkInfo.NoNetwork
        }
    }
}
