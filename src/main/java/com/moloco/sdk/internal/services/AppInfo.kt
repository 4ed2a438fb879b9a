/*
 * Holds the host app's display name, package name and version.
 */
package com.moloco.sdk.internal.services

internal class AppInfo(
    val applicationName: String,
    val packageName: String,
    val version: String
)
