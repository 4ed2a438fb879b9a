package io.drasavia.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Holds the preferences store for the charge counter; DrasaviaApplication sets it in onCreate. */
object ChargeCounterStore {
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dataStore: DataStore<Preferences>
}
