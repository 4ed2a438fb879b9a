package com.moloco.sdk.internal

import android.text.TextUtils

/**
 * This object provides functionality to interact with Android System Properties.
 */
internal object AdbUtil {
    /**
     * Retrieves the value of a system property.
     * Uses reflection to call the hidden `SystemProperties.get()` method.
     *
     * @param key The name of the system property to retrieve.
     * @return The value of the system property, or `null` if it is empty or inaccessible.
     */
    private fun getSystemProperty(key: String): String? {
        // Any failure, such as the class or method being unavailable or an invocation error, is
        // treated as an unset property.
        var result: String?
        try {
            result = Class
                .forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, key) as String
            // An empty value means the property is not set, so it is reported as null.
            if (TextUtils.isEmpty(result)) {
                return null
            }
        } catch (e: Exception) {
            return null
        }
        return result
    }

    /**
     * Checks if logs can be shown based on a system property.
     * Retrieves the value of the specified property and converts it to a Boolean.
     *
     * @param key The name of the system property to check.
     * @return `true` if the system property is set to "true", otherwise `false`.
     */
    fun canShowLogs(key: String): Boolean {
        val result = getSystemProperty(key)
        // Kotlin's String?.toBoolean() is true only for "true" ignoring case. Null and any other
        // value give false.
        return result.toBoolean()
    }
}
