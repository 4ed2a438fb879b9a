package io.drasavia.account

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.AndroidUiFrameClock
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.compose.activity.SuccessUiState
import io.drasavia.AppTest
import io.drasavia.R
import io.drasavia.preferences.UserPreference
import io.drasavia.stub.Member
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * The account part's tests: the signed-in member on the server, and screens hosted as the app
 * hosts them.
 *
 * Compose keeps one UI dispatcher per JVM (AndroidUiDispatcher.Main, and CurrentThread for the
 * main thread), bound to the Choreographer and Handler of the first test; when a test ends with
 * its dispatch pending, Robolectric drops the message and the dispatcher waits forever, so later
 * tests see no recomposition and no snapshot notices. Each test starts it afresh on this test's
 * Choreographer and main looper, with what it still holds dispatched again.
 */
abstract class AccountAppTest : AppTest() {
    @Before
    fun freshComposeDispatcher() {
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as? AndroidUiDispatcher ?: continue
            ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
            ReflectionHelpers.setField(dispatcher, "handler", Handler(Looper.getMainLooper()))
            (context[MonotonicFrameClock] as? AndroidUiFrameClock)
                ?.let { ReflectionHelpers.setField(it, "choreographer", Choreographer.getInstance()) }
            ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
            ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
    }

    /** The server's record of the member whose token the app holds. */
    fun member(): Member = server.store().memberByToken(UserPreference.accessToken)!!

    /** Signs the seed member in through the app's e-mail sign-in (session key, sign-in, profile). */
    fun signInAsReader(): Member {
        val signIn = SignInViewModel()
        signIn.signInProcess(SignInModel("reader@example.com", "reader-pass"))
        awaitMain { signIn.currentUiState is SuccessUiState }
        val reader = server.store().memberByEmail("reader@example.com")!!
        awaitMain { !UserPreference.isGuest && UserPreference.userId == reader.userId }
        return reader
    }

    /**
     * Main's bottom tab [tab] with its screen: through the tab link (showTab) when that switches;
     * otherwise the screen is put in Main's frame as Main's startReplaceFragment puts it.
     */
    fun <T : Fragment> tabScreen(main: MainActivity, tab: String, screen: T): Fragment {
        val shown = showTab(main, tab)
        if (shown.tag == tab) return shown
        println("showTab($tab) left ${shown.javaClass.simpleName} (tag ${shown.tag}) in Main's frame")
        main.supportFragmentManager.beginTransaction().replace(R.id.fragmentFrame, screen, tab).commit()
        awaitMain { screen.isResumed }
        return screen
    }

    /** Starts EmptyActivity with the FRAGMENT extra as `newFragment` and `openScheme` do; returns its screen. */
    fun openFragment(fragment: Class<out Fragment>, bundle: Bundle = Bundle()): Fragment {
        bundle.putString(EmptyActivity.FRAGMENT, fragment.canonicalName)
        val intent = Intent(RuntimeEnvironment.getApplication(), EmptyActivity::class.java).putExtras(bundle)
        return hosted(launch(EmptyActivity::class.java, intent), R.id.main_content)
    }

    /** Starts the activity of an intent the app built, and returns the screen in its [frame]. */
    fun hosted(activity: FragmentActivity, frame: Int): Fragment {
        var found: Fragment? = null
        awaitMain { activity.supportFragmentManager.findFragmentById(frame)?.also { found = it } != null }
        return found!!
    }
}
