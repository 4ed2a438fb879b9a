/*
 * Maps each emitted Preferences to the Wi-Fi image quality by matching the stored string against
 * enum names, defaulting to HIGH.
 */
package io.drasavia.datastore

import androidx.datastore.preferences.core.Preferences

import io.drasavia.ui.main.account.setting.image_quality.ImageQuality

import kotlinx.coroutines.flow.FlowCollector

internal class WifiImageQualityMapper(
    private val flow: FlowCollector<ImageQuality>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val imageQuality = ImageQuality.entries
            .firstOrNull { it.name == value[SettingPreferencesRepositoryImpl.imageQualityUseWifiKey] }
            ?: ImageQuality.HIGH
        flow.emit(imageQuality)
    }
}
