package io.drasavia.home

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import io.drasavia.AppTest
import io.drasavia.core.StoreInfo
import io.drasavia.preferences.UserPreference
import io.drasavia.stub.Member
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Home and Inbox part's jobs run from the app's start against the stand-in server. */
abstract class HomePartTest : AppTest() {
    @Before
    fun appScheme() {
        // Seed deep links ("{scheme}://comic/1") in the app's own scheme, as the real server sends them.
        server.appScheme(StoreInfo.getInstance().prefixScheme)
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
