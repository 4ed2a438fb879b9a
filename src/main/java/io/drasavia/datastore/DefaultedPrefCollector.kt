package io.drasavia.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Generic collector for a preference Key<*> with an explicit default.
 */
class DefaultedPrefCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val defaultValue: Number
) : FlowCollector<Preferences> {
    /**
     * Maps each Preferences snapshot to one value, so one emission in gives exactly one emission
     * out.
     */
    override suspend fun emit(value: Preferences) {
        // A missing key yields the default as given, so its Number type passes through unchanged.
        downstream.emit(value[key] ?: defaultValue)
    }
}
