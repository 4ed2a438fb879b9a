/*
 * Gives the preferences DataStore its backing file, named by fileName, in the app's datastore
 * directory through preferencesDataStoreFile.
 */
package com.moloco.sdk.service_locator

import androidx.datastore.preferences.preferencesDataStoreFile
import appcontext.ApplicationContext
import java.io.File

internal class PreferencesFileProvider() : () -> File {
    val fileName = "moloco_sdk_preferences"
    override fun invoke(): File {
        val context = ApplicationContext()
        return context.preferencesDataStoreFile(name = fileName)
    }
}
