/*
 * Passes thirdBooleanKey from each Preferences snapshot to the downstream collector, defaulting to
 * false if the key is unset.
 */
package io.drasavia.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ThirdBooleanPrefCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingPreferencesRepository.thirdBooleanKey] ?: false)
    }
}
