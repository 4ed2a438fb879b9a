package io.drasavia.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's general preferences store, one per process. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "drasavia")

/** The settings store that SettingPreferencesRepositoryImpl reads; unreadable data is reset. */
val Context.settingDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "setting",
    corruptionHandler = ReplaceFileCorruptionHandler(SettingCorruptionHandler)
)
