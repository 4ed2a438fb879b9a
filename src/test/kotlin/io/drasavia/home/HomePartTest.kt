package io.drasavia.home

import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import io.drasavia.AppTest
import io.drasavia.core.StoreInfo
import io.drasavia.preferences.UserPreference
import io.drasavia.stub.Member
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.OnBoardingLoadingState
import io.drasavia.ui.main.OnBoardingViewModel
import io.drasavia.ui.main.onboarding.OnboardingActivity
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Home and Inbox part's jobs run from the app's start against the stand-in server. */
abstract class HomePartTest : AppTest() {
    @Before
    fun appScheme() {
        // Seed deep links ("{scheme}://comic/1") in the app's own scheme, as the real server sends them.
        server.appScheme(StoreInfo.getInstance().prefixScheme)
    }

    /**
     * Robolectric empties the main looper between tests, but Compose's main-thread dispatcher is
     * one for the whole run: a dispatch it posted in an earlier test is dropped while its
     * "scheduled" flags stay set, and it keeps that test's Choreographer, so effects and frames of
     * later tests never run. This puts it back as new for each test.
     */
    @Before
    fun freshComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        val type = AndroidUiDispatcher::class.java
        val choreographer = Choreographer.getInstance()
        field(type, "choreographer").set(dispatcher, choreographer)
        field(dispatcher.frameClock.javaClass, "choreographer").set(dispatcher.frameClock, choreographer)
        synchronized(field(type, "lock").get(dispatcher)!!) {
            (field(type, "toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
            (field(type, "toRunOnFrame").get(dispatcher) as MutableCollection<*>).clear()
            field(type, "scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field(type, "scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
    }

    /** The text of the newest toast (the app draws its toasts as a card with one text). */
    fun latestToastText(): String? {
        fun find(view: View?): String? = when (view) {
            is TextView -> view.text.toString()
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast() ?: find(toast.view)
    }

    /**
     * The first run up to Main: splash, onboarding and the guest register its start button runs;
     * Main is opened as onboarding opens it once the register succeeded.
     */
    fun guestMain(): MainActivity {
        launch(SplashActivity::class.java)
        val onboarding = launch(OnboardingActivity::class.java, nextStarted())
        val model = ViewModelProvider(onboarding)[OnBoardingViewModel::class.java]
        model.guestRegister()
        awaitMain { model.guestRegisterLoadingState.value == OnBoardingLoadingState.Success }
        return launch(MainActivity::class.java)
    }

    /** Runs the main looper until the app starts an activity of [type], and returns that intent. */
    fun nextStarted(type: Class<*>): Intent {
        var next: Intent? = null
        awaitMain {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next?.component?.className == type.name
        }
        return next!!
    }

    /** The stand-in server's record of the signed-in member. */
    fun member(): Member = server.store().memberByToken(UserPreference.accessToken)

    /** Puts [content] on [activity]'s screen in a ComposeView, as a screen hosts its composables. */
    fun host(activity: ComponentActivity, content: @Composable () -> Unit) {
        activity.addContentView(
            ComposeView(activity).apply { setContent(content) },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }
}
