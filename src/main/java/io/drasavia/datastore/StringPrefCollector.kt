/*
 * Emits each snapshot's stringKey value to the downstream collector, or an empty string when the
 * key is missing.
 */
package io.drasavia.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringPrefCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingPreferencesRepository.stringKey] ?: "")
    }
}
