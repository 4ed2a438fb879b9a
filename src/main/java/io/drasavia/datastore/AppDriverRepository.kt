/*
 * Stores counters and a charge timestamp in a Preferences DataStore. Every read and write goes
 * through getData and saveData. The count methods read the current value, add one and save it
 * back. prepareDataForServer turns the stored values, along with values from Config and
 * UserPreference, into strings.
 */
package io.drasavia.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import io.drasavia.core.Config
import io.drasavia.preferences.UserPreference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object AppDriverRepository {

    /**
     * Must be assigned before any method here runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataStore: DataStore<Preferences>

    val chargeTimesKey: Preferences.Key<Int> = intPreferencesKey("charge_times")
    val lastChargeDateKey: Preferences.Key<Long> = longPreferencesKey("last_charge_date")
    val movieViewTimesKey: Preferences.Key<Int> = intPreferencesKey("movie_view_times")

    suspend fun <T : Number> getData(key: Preferences.Key<T>, default: T): T {
        // Takes only the first snapshot of the data flow, so a missing key yields the default,
        // e.g. 0 before any charge.
        return dataStore.data.map { it[key] ?: default }.first()
    }

    suspend fun <T : Number> saveData(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun addMovieViewCount() {
        val current = getData(movieViewTimesKey, 0).toInt()
        saveData(movieViewTimesKey,current + 1)
    }

    suspend fun coinCharge() {
        val current = getData(chargeTimesKey, 0).toInt()
        saveData(chargeTimesKey,current + 1)
        // The timestamp is in epoch milliseconds and is saved in a separate edit after the count.
        saveData(lastChargeDateKey,System.currentTimeMillis())
    }

    suspend fun prepareDataForServer(): Map<String, String> = mapOf(
        "install_date" to Config.installTime().toString(),
        "charge_times" to getData(chargeTimesKey, 0).toInt().toString(),
        "last_charge_date" to getData(lastChargeDateKey, 0L).toLong().toString(),
        "movie_view_times" to getData(movieViewTimesKey, 0).toInt().toString(),
        "free_coin" to UserPreference.freeAmount.toString(),
        "paid_coin" to UserPreference.purchasedAmount.toString()
    )
}
