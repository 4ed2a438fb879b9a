/*
 * Persists a single integer remoteActiveCount in the shared store, reading 0 when nothing has been
 * saved.
 */
package io.drasavia.preferences

import io.drasavia.core.BasePreferences

class RemoteConfigPreference : BasePreferences() {
    companion object {
        var remoteActiveCount: Int = 0
            get() = base["remoteActiveCount", 0]
            set(value) {
                field = base.set("remoteActiveCount", value)
            }
    }
}
