/*
 * Persists one cached home menu string under the homeMenu key, read as empty when unset.
 */
package io.drasavia.preferences

import io.drasavia.core.BasePreferences

class CachePreference : BasePreferences() {
    companion object {
        var homeMenu: String = ""
            get() = base["homeMenu", ""]
            set(value) {
                field = base.set("homeMenu", value)
            }
    }
}
