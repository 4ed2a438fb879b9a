package io.drasavia

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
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
    // A store of the app's kind in its own file: the app's one-per-process store outlives the
    // sandbox of an earlier test in the same JVM.
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val store = PreferenceDataStoreFactory.create(scope = scope) {
        File.createTempFile("settings", ".preferences_pb", RuntimeEnvironment.getApplication().cacheDir).apply { delete() }
    }

    @After
    fun stop() = scope.cancel()

    @Test
    fun imageQualityDefaultsPerNetworkAndKeepsEachChoiceApart() = runBlocking {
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
        val settings = SettingPreferencesRepositoryImpl(store)
        settings.saveIsSelectedAutoPreference(true)
        assertTrue(settings.selectedAutoFlow.first())
    }
}
