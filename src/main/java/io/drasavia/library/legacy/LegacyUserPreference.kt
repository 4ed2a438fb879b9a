/*
 * Exposes stored legacy login values as companion properties that read and write through the
 * shared BaseLegacyPreferences instance, each under a fixed key in the login or UUID file. Every
 * getter reads storage on each access, so it reflects the file rather than the property's backing
 * field. removeLegacyData empties both files, and the two string dumps print the current values
 * for debugging.
 */
package io.drasavia.library.legacy

import io.drasavia.library.extensions.trace
import java.net.URLDecoder
import java.net.URLEncoder

class LegacyUserPreference : BaseLegacyPreferences() {

    companion object {
        const val NAME_LOGIN = "login.dat"
        const val NAME_UUID = "uuid.dat"

        fun isGuestLegacyUser() = legacyIsGuest

        fun isLegacyUser(): Boolean {
            // Needs both a non-blank neo id and a non-blank token; an empty stored token stays
            // empty after the getter encodes it, so it still fails this check.
            return legacyNeoId.isNotBlank() && legacyAccessToken.isNotBlank()
        }

        var legacyUserno: Long = 0L
            get() {
                // A missing key gives 0L, read as a Long because the default is a Long.
                return baseLegacyPreferences.get(NAME_LOGIN, "userno", 0L)
            }
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "userno", value)
            }

        var legacyRefreshToken: String = ""
            get() {
                return baseLegacyPreferences.get(NAME_LOGIN, "refreshtoken", "")
            }
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "refreshtoken", value)
            }

        var legacyAccessToken: String = ""
            get() {
                // The stored token is URL-encoded on each read, so "a b/c" comes back as
                // "a+b%2Fc", while the setter stores the raw value.
                return URLEncoder.encode(
                    baseLegacyPreferences.get(NAME_LOGIN, "token", ""),
                    "UTF-8"
                )
            }
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "token", value)
            }

        var legacyUserId: String = ""
            get() {
                return baseLegacyPreferences.get(NAME_LOGIN, "userid", "")
            }
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "userid", value)
            }

        var legacyNeoId: String = ""
            get() {
                return baseLegacyPreferences.get(NAME_LOGIN, "neoid", "")
            }
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "neoid", value)
            }

        var legacyIsGuest: Boolean = true
            get() {
                // Defaults to true, so a user with no stored flag counts as a guest.
                return baseLegacyPreferences.get(NAME_LOGIN, "isguest", true)
            }
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "isguest", value)
            }

        var legacyUuid: String = ""
            get() {
                // Only this value lives in the UUID file, and clearLegacyData empties that file
                // along with the login file.
                return baseLegacyPreferences.get(NAME_UUID, "KEY_ANDROID_UUID", "")
            }
            set(value) {
                field = baseLegacyPreferences.set(NAME_UUID, "KEY_ANDROID_UUID", value)
            }

        fun removeLegacyData() {
            trace("### removeLegacyData")
            baseLegacyPreferences.clearLegacyData()
        }

        fun legacyUserToString(): String {
            // The refresh token and user id are left out of this dump.
            return " LegacyUserno : ${legacyUserno} " +
                    "\n LegacyNeoId : ${legacyNeoId} " +
                    "\n LegacyUuid : ${legacyUuid} " +
                    "\n LegacyIsGuest : ${legacyIsGuest} " +
                    "\n LegacyAccessToken : ${legacyAccessToken}"
        }

        /**
         * 디버깅용 한줄 정보 확인
         */
        fun checkData() {
            trace("### START LegacyUserPreference START ###")
            trace("LegacyAccessToken : $legacyAccessToken")
            // Decoding reverses the getter's encoding to show the token as stored.
            trace("LegacyAccessToken decode: ${URLDecoder.decode(legacyAccessToken, "UTF-8")}")
            trace("LegacyRefreshToken : $legacyRefreshToken")
            trace("LegacyUserId : $legacyUserId")
            trace("LegacyNeoId : $legacyNeoId")
            trace("LegacyIsGuest : $legacyIsGuest")
            trace("LegacyUserno : $legacyUserno")
            trace("LegacyUuid : $legacyUuid")
            trace("### END LegacyUserPreference END ###")
        }

    }
}
