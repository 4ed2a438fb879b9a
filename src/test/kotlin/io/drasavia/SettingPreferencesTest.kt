package io.drasavia

import android.app.Application
import androidx.datastore.preferences.core.edit
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.datastore.settingDataStore
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The image-quality and viewer settings that the settings screens keep in DataStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingPreferencesTest {
    @Test
    fun imageQualityDefaultsPerNetworkAndKeepsEachChoiceApart() = runBlocking {
        val store = RuntimeEnvironment.getApplication().settingDataStore
        store.edit { it.clear() }
        val settings = SettingPreferencesRepositoryImpl(store)
        assertEquals(ImageQuality.LOW, settings.mobileImageQualityFlow.first())
        assertEquals(ImageQuality.HIGH, settings.wifiImageQualityFlow.first())

        settings.saveMobileImageQuality(ImageQuality.HIGH)
        settings.saveWifiImageQuality(ImageQuality.LOW)
        assertEquals(ImageQuality.HIGH, settings.mobileImageQualityFlow.first())
        assertEquals(ImageQuality.LOW, settings.wifiImageQualityFlow.first())
    }

    @Test
    fun theViewersAutoScrollChoiceIsKept() = runBlocking {
        val store = RuntimeEnvironment.getApplication().settingDataStore
        store.edit { it.clear() }
        val settings = SettingPreferencesRepositoryImpl(store)
        settings.saveIsSelectedAutoPreference(true)
        assertTrue(settings.selectedAutoFlow.first())
    }
}
