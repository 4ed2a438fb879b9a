/*
 * Ignores the details of the corruption exception and returns fresh empty preferences, so every
 * setting stored before the corruption is lost rather than partly recovered.
 */
package io.drasavia.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal object SettingCorruptionHandler : (CorruptionException) -> Preferences {
    /**
     * Replaces corrupted setting data with empty preferences.
     */
    override fun invoke(corruptionException: CorruptionException): Preferences =
        emptyPreferences()
}
