/*
 * Maps each emitted Preferences to the mobile-data image quality by matching the stored string
 * against enum names, defaulting to LOW.
 */
package io.drasavia.datastore

import androidx.datastore.preferences.core.Preferences

import io.drasavia.ui.main.account.setting.image_quality.ImageQuality

import kotlinx.coroutines.flow.FlowCollector

internal class MobileImageQualityMapper(
    private val flow: FlowCollector<ImageQuality>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val imageQuality = ImageQuality.entries
            .firstOrNull {
                // A missing key reads as null and matches no entry name, so unset or unrecognised
                // values fall to LOW.
                it.name == value[SettingPreferencesRepositoryImpl.imageQualityUseMobileKey]
            } ?: ImageQuality.LOW
        flow.emit(imageQuality)
    }
}
