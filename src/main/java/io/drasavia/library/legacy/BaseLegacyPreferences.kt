/*
 * Wraps two SharedPreferences files, one for login values and one for a UUID, held in companion
 * fields shared by every instance. initLegacyPref must run first; until then both fields are null,
 * so every read returns its default and every write does nothing. Reads and writes choose a file
 * by name, then pass to typed helpers that pick the getter or putter from the runtime type of the
 * default or value.
 */
package io.drasavia.library.legacy

import android.content.Context
import android.content.SharedPreferences

open class BaseLegacyPreferences {

    companion object {
        val baseLegacyPreferences = BaseLegacyPreferences()

        var legacyPref: SharedPreferences? = null
        var legacyUuidPref: SharedPreferences? = null

        fun initLegacyPref(
            context: Context,
            preferences_name: String = LegacyUserPreference.NAME_LOGIN
        ) {
            // Both fields are reassigned on each call, so a later call replaces the earlier
            // handles.
            legacyPref = context.getSharedPreferences(
                LegacyUserPreference.NAME_LOGIN,
                Context.MODE_PRIVATE
            )
            legacyUuidPref = context.getSharedPreferences(
                LegacyUserPreference.NAME_UUID,
                Context.MODE_PRIVATE
            )
        }

    }

    fun clearLegacyData() {
        // commit writes synchronously, so both files are empty once this method returns.
        legacyPref?.let { pref ->
            pref.edit()?.clear()?.commit()
        }
        legacyUuidPref?.let { uuidPref ->
            uuidPref.edit()?.clear()?.commit()
        }
    }

    fun <T> get(preferencesName: String, key: String, defaultValue: T): T {
        return when (preferencesName) {
            LegacyUserPreference.NAME_LOGIN -> get(legacyPref, key, defaultValue)
            LegacyUserPreference.NAME_UUID -> get(legacyUuidPref, key, defaultValue)
            else -> return defaultValue
        }
    }

    fun <T> set(preferencesName: String, key: String, value: T): T {
        return when (preferencesName) {
            LegacyUserPreference.NAME_LOGIN -> set(legacyPref, key, value)
            LegacyUserPreference.NAME_UUID -> set(legacyUuidPref, key, value)
            else -> return value
        }
    }

    fun <T> get(preferences: SharedPreferences?, key: String, defaultValue: T): T {
        preferences?.run {
            // The default's runtime type picks the getter: 0L reads a Long and "" reads a String;
            // any other type returns the default without reading.
            return when (defaultValue) {
                is Int -> getInt(key, defaultValue) as T
                is String -> getString(key, defaultValue) as T
                is Float -> getFloat(key, defaultValue) as T
                is Long -> getLong(key, defaultValue) as T
                is Boolean -> getBoolean(key, defaultValue) as T
                else -> return defaultValue
            }
        }
        return defaultValue
    }

    fun <T> set(preferences: SharedPreferences?, key: String, value: T): T {
        preferences?.run {
            edit()?.let {
                when (value) {
                    is Int -> it.putInt(key, value)
                    is String -> it.putString(key, value)
                    is Float -> it.putFloat(key, value)
                    is Long -> it.putLong(key, value)
                    is Boolean -> it.putBoolean(key, value)
                }
                // apply writes asynchronously; a value of a type not listed above puts nothing, so
                // this applies an empty edit.
                it.apply()
            }
        }
        // Returns the given value unchanged so property setters can assign it directly.
        return value
    }
}
