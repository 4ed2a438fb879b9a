/*
 * Builds the header map for the app's web requests from AppPreference, UserPreference and
 * StoreInfo values. Each call reads the clock, so the request-time header and the checksum built
 * from it are computed again each time.
 */
package io.drasavia.ui.webview

import io.drasavia.core.StoreInfo
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/**
 * The headers of the app's web pages, made anew at each read (the time stamp and checksum change).
 */
val customHeaders: Map<String, String> @JvmName("customHeadersValue") get() = getCustomHeaders()

fun getCustomHeaders(): Map<String, String> {
    // Each call returns a new HashMap, so callers can change their copy freely. Header order is
    // not kept.
    return hashMapOf<String, String>().apply {
        // Truncates to whole seconds, so 12,345 ms gives "12". This one string feeds both the
        // checksum and the request-time header.
        val timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
        // Hashes the four strings joined directly with SHA-256, with no separators between them.
        val heKey = DigestUtils.sha256(AppPreference.hashKey + AppPreference.uuid + timeStamp + UserPreference.neoIdUid)
        // Turns the 32-byte digest into 64 lowercase hex characters.
        val checkSum = String(Hex.encodeHex(heKey))
        put("Content-Type", "application/x-www-form-urlencoded")
        put("Accept-Language", AppPreference.languageCode)
        put("User-Agent", AppPreference.drasaviaUserAgent)
        put("X-drasavia-client-os", "aos")
        put("X-drasavia-client-version", "576")
        put("X-drasavia-neoid-uid", UserPreference.neoIdUid)
        put("X-drasavia-access-token", UserPreference.accessToken)
        put("X-drasavia-client-uid", AppPreference.uuid)
        put("X-drasavia-client-platform", "app")
        put("X-drasavia-client-adid", AppPreference.advertiginId)
        put("X-drasavia-client-immutable-uid", AppPreference.deviceUid)
        put("X-drasavia-client-store", StoreInfo.instance.storeLabel)
        put("X-drasavia-client-device-token", AppPreference.deviceToken)
        // Sends the same deviceToken value that the device-token header above carries.
        put("X-drasavia-client-fcm-token", AppPreference.deviceToken)
        put("X-drasavia-request-time", timeStamp)
        put("X-drasavia-timezone-id", TimeZone.getDefault().id)
        put("X-drasavia-check-sum", checkSum)
    }
}
