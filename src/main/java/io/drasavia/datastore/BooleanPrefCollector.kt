/*
 * Forwards the firstBooleanKey value of each Preferences snapshot downstream, emitting false when
 * the key is absent.
 */
package io.drasavia.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingPreferencesRepository.firstBooleanKey] ?: false)
    }
}
