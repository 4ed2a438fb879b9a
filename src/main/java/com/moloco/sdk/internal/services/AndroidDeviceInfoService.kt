/*
 * Builds a fresh snapshot of device, OS, locale, carrier and screen-density details on each call,
 * caching only the tablet flag.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.moloco.sdk.R
import java.util.Locale

internal class AndroidDeviceInfoService(private val context: Context) : DeviceInfoService {

    // Read once from the SDK's isTablet boolean resource.
    private val isTablet: Boolean by lazy {
        context.resources.getBoolean(R.bool.isTablet)
    }

    /**
     * Missing build strings and an absent telephony service become empty strings rather than
     * nulls, and density comes from the system's display metrics, not this context's.
     */
    override suspend fun invoke(): DeviceInfo = DeviceInfo(
        manufacturer = Build.MANUFACTURER ?: "",
        model = Build.MODEL ?: "",
        hardware = Build.HARDWARE ?: "",
        isTablet = isTablet,
        os = "android",
        osVersion = Build.VERSION.RELEASE,
        osVersionCode = Build.VERSION.SDK_INT,
        language = Locale.getDefault().language,
        mobileCarrier = ContextCompat.getSystemService(context, TelephonyManager::class.java)?.networkOperatorName
            ?: "",
        density = Resources.getSystem().displayMetrics.density,
    )
}
