package io.drasavia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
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
import kotlin.coroutines.ContinuationInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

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
        // Set before any screen launches, so every request of the test goes to this server.
        AppPreference.serverDomain = server.baseUrl()
        // Frames only as the test clock moves (awaitMain, showTab): the screens' endless Compose
        // animations would otherwise keep idle() busy forever.
        ShadowChoreographer.setPaused(true)
        freshComposeDispatcher()
        // Only native graphics (as StartAppRun asks for) has the class cache to fill.
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) fillNativeClassCache()
    }

    /**
     * Robolectric's native graphics runtime fills its JNI class cache the first time a native
     * method reads a FileDescriptor, and that first fill is not safe from two threads at once:
     * Coil decoding images on two IO threads could abort the JVM ("Class not found:
     * java/nio/FloatBuffer"). One decode from a file on the main thread fills it first.
     */
    private fun fillNativeClassCache() {
        val file = java.io.File.createTempFile("pixel", ".png")
        file.outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(file))
        file.delete()
    }

    /**
     * Compose keeps one main-thread dispatcher for the whole JVM, bound to the first test's
     * Choreographer. Robolectric gives each test a new Choreographer and drops the messages the
     * last test left queued, so the old dispatcher waits forever for a frame or a trampoline
     * callback that never comes, and recomposition (LaunchedEffect, collectAsState) stops after the
     * first test. It is pointed at this test's Choreographer with nothing pending.
     */
    private fun freshComposeDispatcher() {
        // Main is one context for the whole JVM; its interceptor is the dispatcher whose private
        // fields are reset below.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        // Fields are found by name, so a renamed field throws NoSuchFieldException here.
        fun set(owner: Any, name: String, value: Any) =
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set(dispatcher, "choreographer", choreographer)
        set(dispatcher.frameClock, "choreographer", choreographer)
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        set(dispatcher, "toRunOnFrame", mutableListOf<Choreographer.FrameCallback>())
    }

    @After
    fun stopServer() {
        server.stop()
        // Requests still in flight fail now that the server is gone; their answers land in this
        // test, not in the next one's fresh sandbox.
        repeat(10) {
            // A late answer's callback that throws must neither stop the draining nor fail a test
            // that passed.
            runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            Thread.sleep(30)
        }
    }

    /**
     * setup() creates, starts, resumes and shows the activity, so its screen is ready when this
     * returns.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** Runs the main looper until the app starts another activity, and returns that intent. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity takes the intent off the list, so each start is seen once; also()
        // keeps it while the lambda answers a Boolean.
        awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        // Never null here: awaitMain returns only after next was set, and throws otherwise.
        return next!!
    }

    /** The first run: splash, onboarding and its guest register; returns the intent that opens Main. */
    fun registerGuest(): Intent {
        launch(SplashActivity::class.java)
        val onboarding = nextStarted()
        // Checked before launching, so a wrong first screen fails here, not in a later step.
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
        val fragments = (main as FragmentActivity).supportFragmentManager
        main.mainSchemeListener(tab to "")
        // The replace is a plain looper message: once a screen has asked for layout, it waits for
        // the next frame's layout pass, which only comes as the looper's clock moves.
        awaitMain { fragments.findFragmentById(R.id.fragmentFrame)?.tag == tab }
        // Looked up again rather than kept from the wait, as the wait's lambda returns only a
        // Boolean.
        return fragments.findFragmentById(R.id.fragmentFrame)!!
    }

    companion object {
        /** Runs the main looper (and its clock) until [done], failing after [seconds]. */
        fun awaitMain(seconds: Long = 10, done: () -> Boolean) {
            // Measured in wall time: each turn moves the looper clock 50 ms and sleeps 20 ms, so
            // 10 s allows at most about 500 turns.
            val end = System.currentTimeMillis() + seconds * 1000
            while (!done()) {
                // ScreenTaps.tapWhere catches this IllegalStateException to list what is shown.
                check(System.currentTimeMillis() < end) { "no answer within $seconds s" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // The real sleep lets answers from other threads reach the main looper's queue.
                Thread.sleep(20)
            }
        }

        /** The text of the newest toast (the app draws its toasts as a card with one text). */
        fun latestToastText(): String? {
            val toast = ShadowToast.getLatestToast() ?: return null
            // A toast given plain text answers directly; a toast with its own view has none, so
            // its first TextView is read.
            return ShadowToast.getTextOfLatestToast() ?: firstIn(toast.view, TextView::class.java)?.text?.toString()
        }

        /** The first view of [type] in [view]'s tree, depth first. */
        fun <T : View> firstIn(view: View?, type: Class<T>): T? = when {
            // isInstance is false for null, so a null view ends in the else branch.
            type.isInstance(view) -> type.cast(view)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstIn(view.getChildAt(it), type) }
            else -> null
        }
    }
}
