/*
 * Maps every Preferences snapshot to its secondBooleanKey value and emits it downstream,
 * substituting false when unset.
 */
package io.drasavia.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SecondBooleanPrefCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingPreferencesRepository.secondBooleanKey] ?: false)
    }
}
