/*
 * Gives typed read and write access to a SharedPreferences file held in the companion, so every
 * instance, including base, shares one store. init must run before use: while pref is null, get
 * returns its default, set and setCommit return their value without storing it, and clear does
 * nothing.
 */
package io.drasavia.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

open class BasePreferences {
    companion object {
        val base = BasePreferences()

        var pref: SharedPreferences? = null
        var legacyPref: SharedPreferences? = null

        fun init(context: Context, preferences_name: String = "pref") {
            pref = context.getSharedPreferences(preferences_name, Context.MODE_PRIVATE)
        }

        fun initLegacyPref(context: Context, preferences_name: String = "login.dat") {
            legacyPref = context.getSharedPreferences(preferences_name, Context.MODE_PRIVATE)
        }
    }

    /**
     * Empties only the pref file; legacyPref is left as it is.
     */
    fun clear() {
        pref?.edit()?.clear()?.apply()
    }

    /**
     * The runtime type of defaultValue picks the getter, so get("count", 0) calls getInt. A
     * default of an unlisted type such as Double comes back as is, and a stored value of another
     * type makes the getter throw ClassCastException, which is caught to yield the default.
     */
    operator fun <T> get(key: String, defaultValue: T): T {
        return try {
            pref?.let {
                when (defaultValue) {
                    is Int -> it.getInt(key, defaultValue) as T
                    is String -> it.getString(key, defaultValue) as T
                    is Float -> it.getFloat(key, defaultValue) as T
                    is Long -> it.getLong(key, defaultValue) as T
                    is Boolean -> it.getBoolean(key, defaultValue) as T
                    else -> defaultValue
                }
            } ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Values of unlisted types are skipped but still returned; apply updates memory at once and
     * writes to disk in the background.
     */
    operator fun <T> set(key: String, value: T): T {
        pref?.edit()?.apply {
            when (value) {
                is Int -> putInt(key, value)
                is String -> putString(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
            }
        }?.apply()
        return value
    }

    @SuppressLint("ApplySharedPref")
    fun <T> setCommit(key: String, value: T): T {
        pref?.edit()?.apply {
            when (value) {
                is Int -> putInt(key, value)
                is String -> putString(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
            }
        }?.commit()
        return value
    }

    fun isContains(key: String): Boolean {
        return pref?.contains(key)!!
    }

    @SuppressLint("ApplySharedPref")
    fun removeCommit(key: String) { pref?.edit()?.remove(key)?.apply() }
}
