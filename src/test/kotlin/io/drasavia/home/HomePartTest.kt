package io.drasavia.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast

/** The Home and Inbox part's jobs run from the app's start against the stand-in server. */
abstract class HomePartTest : AppTest() {
    @Before
    fun appScheme() {
        // Seed deep links ("{scheme}://comic/1") in the app's own scheme, as the real server sends them.
        server.appScheme(StoreInfo.getInstance().prefixScheme)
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
