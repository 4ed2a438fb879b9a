package io.drasavia

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import io.drasavia.NetworkSendTest.Companion.awaitMain
import io.drasavia.core.isDebugMode
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.stub.StubApiServer
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.OnBoardingViewModel
import io.drasavia.ui.main.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start: splash, onboarding with the guest register, the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlatformStartApplication::class)
class StartTest {
    private lateinit var server: StubApiServer

    @Before
    fun start() {
        server = StubApiServer.start(0)
        isDebugMode = true
        AppPreference.serverDomain = server.baseUrl()
    }

    @After
    fun stop() = server.stop()

    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** Runs the main looper until the activity starts another one, and returns that intent. */
    private fun nextStarted(): Intent {
        var next: Intent? = null
        awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun registerGuest() {
        launch(SplashActivity::class.java)
        val onboarding = nextStarted()
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        val activity = launch(OnboardingActivity::class.java, onboarding)
        // What the onboarding's start button does.
        ViewModelProvider(activity)[OnBoardingViewModel::class.java].guestRegister()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun firstRunRegistersAGuestAndReachesMain() {
        registerGuest()
        assertTrue(UserPreference.accessToken.isNotBlank())
    }

    @Test
    fun secondRunGoesStraightToMain() {
        registerGuest()
        launch(SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }
}
