/*
 * Puts a Preferences DataStore behind DataStoreService, with typed get, set and remove calls keyed
 * by plain strings. Each call turns the string into a Preferences.Key of the matching type before
 * touching the store. Reads take the first snapshot emitted by the data flow. Every set or remove
 * runs its own edit transaction, so calls are not grouped together.
 */
package com.moloco.sdk.internal.services

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.moloco.sdk.internal.MolocoLogger

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class PreferencesDataStoreServiceImpl(private val dataStore: DataStore<Preferences>) : DataStoreService {
    /**
     * Each getter maps the current snapshot to the value under its typed key and returns null when
     * that key is absent or the flow emits nothing.
     */
    override suspend fun getInt(key: String) = dataStore.data.map { it[intPreferencesKey(key)] }.firstOrNull()
    override suspend fun getDouble(key: String) = dataStore.data.map { it[doublePreferencesKey(key)] }.firstOrNull()
    override suspend fun getFloat(key: String) = dataStore.data.map { it[floatPreferencesKey(key)] }.firstOrNull()
    override suspend fun getString(key: String): String? {
        return dataStore.data.map { it[stringPreferencesKey(key)] }.firstOrNull()
    }
    override suspend fun getLong(key: String): Long? {
        return dataStore.data.map { it[longPreferencesKey(key)] }.firstOrNull()
    }
    override suspend fun getBoolean(key: String): Boolean? {
        return dataStore.data.map { it[booleanPreferencesKey(key)] }.firstOrNull()
    }

    /**
     * Chooses the key type from newValue's runtime class. For example, set("count", 3) writes
     * under an Int key, while set("count", 3L) writes under a Long key. A null or any other type
     * matches no branch, so it is only logged and nothing is stored.
     */
    override suspend fun <T> set(key: String, newValue: T) {
        when (newValue) {
            is Int -> {
                // This local key shadows the String parameter inside the branch.
                val key = intPreferencesKey(key)
                typeSet(key, newValue)
            }
            is String -> {
                val key = stringPreferencesKey(key)
                typeSet(key, newValue)
            }
            is Float -> {
                val key = floatPreferencesKey(key)
                typeSet(key, newValue)
            }
            is Double -> {
                val key = doublePreferencesKey(key)
                typeSet(key, newValue)
            }
            is Long -> {
                val key = longPreferencesKey(key)
                typeSet(key, newValue)
            }
            is Boolean -> {
                val key = booleanPreferencesKey(key)
                typeSet(key, newValue)
            }
            else -> MolocoLogger.warn(
                "ContentValues",
                "Unexpected value type: $newValue for key: $key"
            )
        }
    }

    /**
     * The generic T ties the value type to the key type, so a value can only be written under a
     * key of its own type.
     */
    private suspend fun <T> typeSet(key: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    /**
     * Builds a key of the named type and removes it inside an edit; removing an absent key leaves
     * the stored entries as they were.
     */
    override suspend fun removeInt(key: String) {
        dataStore.edit {
            it.remove(intPreferencesKey(key))
        }
    }

    override suspend fun removeDouble(key: String) {
        dataStore.edit {
            it.remove(doublePreferencesKey(key))
        }
    }

    override suspend fun removeFloat(key: String) {
        dataStore.edit {
            it.remove(floatPreferencesKey(key))
        }
    }

    override suspend fun removeString(key: String) {
        dataStore.edit {
            it.remove(stringPreferencesKey(key))
        }
    }

    override suspend fun removeLong(key: String) {
        dataStore.edit {
            it.remove(longPreferencesKey(key))
        }
    }

    override suspend fun removeBoolean(key: String) {
        dataStore.edit {
            it.remove(booleanPreferencesKey(key))
        }
    }
}
