package io.drasavia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.onboarding.OnboardingActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The screens near the start, on a phone of 360 by 740 dp, reached by touch from the first screen:
 * every control and text that the code fills has a size, lies on the screen and takes its touch.
 * The pictures and view lists (size and place of each view) are under target/walk.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest : AppTest() {
    private val screens = ScreenCheck(File("target/walk").apply { mkdirs() })

    @Test
    fun screensNearTheStartShowEveryControl() {
        launch(SplashActivity::class.java)
        val onboarding = launch(OnboardingActivity::class.java, nextStarted())
        screens.look(onboarding)
        ScreenTaps.tap(onboarding.getString(R.string.tutorial_title_next), onboarding)
        screens.look(onboarding, "Onboarding-terms")
        ScreenTaps.tap(onboarding.getString(R.string.approve), onboarding)
        val main = launch(MainActivity::class.java, nextStarted())
        // Each bottom tab, then the ways on from it that a person sees first.
        val ways = listOf(
            R.string.drasavia_btn_title_home to listOf("The Lantern Keeper", "Missions", "Daily bonus"),
            R.string.drasavia_btn_title_inbox to listOf("Messages"),
            R.string.string_064a to listOf("Mon", "The Lantern Keeper", "Tue"),
            R.string.nav_library to listOf("Recent", "Unlocked"),
            R.string.drasavia_btn_title_account to listOf("Sign in", "Store", "Coin history", "My account", "Notices", "Help", "Inquiry", "Settings"),
        )
        for ((tab, labels) in ways) {
            ScreenTaps.tap(main.getString(tab), main)
            screens.look(main, "Main-" + main.getString(tab))
            for (label in labels) {
                touch(main, label)
                val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                val screen = started?.component?.let { launch(Class.forName(it.className).asSubclass(Activity::class.java), started) }
                screens.look(screen ?: main, label)
                // Back to the tab: the screen and the dialogs it opened are closed.
                screen?.finish()
                ShadowDialog.getShownDialogs().forEach { it.dismiss() }
            }
        }
        assertEquals("", screens.faults.joinToString("\n"))
    }

    /** Touches the view that shows [text] (a View as a finger does, else the Compose node). */
    private fun touch(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.trim().toString().equals(text, ignoreCase = true) -> view
            view is ViewGroup && view.isShown -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(activity.window.decorView)?.let { ScreenTaps.touch(it) } ?: ScreenTaps.tap(text, activity)
    }
}
