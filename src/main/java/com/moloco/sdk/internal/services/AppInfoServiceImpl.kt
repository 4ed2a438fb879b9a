/*
 * Reads the app's label, package name and version name once, then returns the cached result on
 * later calls.
 */
package com.moloco.sdk.internal.services

import android.content.Context

internal class AppInfoServiceImpl(
    private val context: Context
) : AppInfoService {

    private var appInfo: AppInfo? = null

    override suspend operator fun invoke(): AppInfo {
        // A failed read leaves the cache null, so the next call tries again.
        if (appInfo == null) {
            appInfo = runCatching {
                val applicationInfo = context.applicationInfo
                val applicationName = context.packageManager.getApplicationLabel(applicationInfo).toString()
                val packageInfo = context.getPackageInfo()
                AppInfo(
                    applicationName = applicationName,
                    packageName = packageInfo.packageName,
                    version = packageInfo.versionName,
                )
            }.getOrNull()
        }

        // On failure, callers get an AppInfo of empty strings, never null.
        return appInfo ?: AppInfo("", "", "")
    }
}
