package io.drasavia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import io.drasavia.core.isDebugMode
import io.drasavia.preferences.AppPreference
import io.drasavia.stub.StubApiServer
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.OnBoardingViewModel
import io.drasavia.ui.main.onboarding.OnboardingActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app under its own Application against the stand-in server: launching screens, running the
 * main looper until an answer arrives, and the first run's guest register that most jobs start from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlatformStartApplication::class)
abstract class AppTest {
    lateinit var server: StubApiServer

    @Before
    fun startServer() {
        server = StubApiServer.start(0)
        isDebugMode = true
        AppPreference.serverDomain = server.baseUrl()
        // Frames only as the test clock moves (awaitMain, showTab): the screens' endless Compose
        // animations would otherwise keep idle() busy forever.
        ShadowChoreographer.setPaused(true)
    }

    private val launched = mutableListOf<ActivityController<*>>()

    @After
    fun stopServer() {
        // Ends the screens and lets their last frames run: Compose's main dispatcher keeps waiting
        // for a frame that the next test's reset would drop, and would then never run again.
        launched.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stop()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).also { launched += it }.setup().get()

    /** Runs the main looper until the app starts another activity, and returns that intent. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The first run: splash, onboarding and its guest register; returns the intent that opens Main. */
    fun registerGuest(): Intent {
        launch(SplashActivity::class.java)
        val onboarding = nextStarted()
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        val activity = launch(OnboardingActivity::class.java, onboarding)
        // What the onboarding's start button does.
        ViewModelProvider(activity)[OnBoardingViewModel::class.java].guestRegister()
        return nextStarted().also { assertEquals(MainActivity::class.java.name, it.component!!.className) }
    }

    /** A registered guest on the main screen. */
    fun startMain(): MainActivity = launch(MainActivity::class.java, registerGuest())

    /** Switches Main to a bottom tab (HOME, INBOX, DAILY_CONTENT, LIBRARY, ACCOUNT) as its links do; returns the tab's screen. */
    fun showTab(main: MainActivity, tab: String): Fragment {
        main.mainSchemeListener(tab to "")
        // A few frames: the fragment change waits for one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentFrame)!!
    }

    companion object {
        /** Runs the main looper (and its clock) until [done], failing after [seconds]. */
        fun awaitMain(seconds: Long = 10, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "no answer within $seconds s" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }
    }
}
