/*
 * Turns any corruption error into empty preferences and ignores the exception, so stored values
 * are dropped, not recovered.
 */
package io.drasavia.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal object AppDriverCorruptionHandler : (CorruptionException) -> Preferences {
    override fun invoke(corruptionException: CorruptionException): Preferences =
        emptyPreferences()
}
