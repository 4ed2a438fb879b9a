package io.drasavia.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import io.drasavia.ScreenTaps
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
        // Every intent popped that does not match is dropped, so intents started before the wanted
        // one are gone for later calls.
        var next: Intent? = null
        awaitMain {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next?.component?.className == type.name
        }
        // The wait ends only on a match, so next then holds that intent.
        return next!!
    }

    /** The stand-in server's record of the signed-in member. */
    fun member(): Member = server.store().memberByToken(UserPreference.accessToken)

    /** Types [text] into the first text field of [activity]'s screen that [pick] chooses, as the keyboard does. */
    fun typeInto(activity: Activity, text: String, pick: (SemanticsNode) -> Boolean = { true }) {
        var setText: ((AnnotatedString) -> Boolean)? = null
        awaitMain {
            ScreenTaps.draw(activity)
            // Takes the first node in tree order that passes pick and has a SetText action. Nodes
            // without one are skipped, so the default pick finds the first editable field.
            setText = ScreenTaps.nodes(activity).filter(pick).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.SetText)?.action }
            setText != null
        }
        // Called once, outside the wait, so the text is set a single time.
        setText!!(AnnotatedString(text))
    }

    /** Puts [content] on [activity]'s screen in a ComposeView, as a screen hosts its composables. */
    fun host(activity: ComponentActivity, content: @Composable () -> Unit) {
        // Added on top of the screen's existing content, filling it both ways, rather than
        // replacing it.
        activity.addContentView(
            ComposeView(activity).apply { setContent(content) },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Idling the main looper lets the first composition run before host returns.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
