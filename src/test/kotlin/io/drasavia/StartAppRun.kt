package io.drasavia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.OnBoardingViewModel
import io.drasavia.ui.main.onboarding.OnboardingActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: runs the app in Robolectric against the stand-in server, from the
 * launcher through onboarding (its start button's guest register) to the main screen and each of
 * its bottom tabs, and saves each screen under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppRun : AppTest() {
    private val out = File("target/screens").apply { mkdirs() }
    private var step = 0

    @Test
    fun run() {
        // Not registerGuest: each screen on the way is saved.
        save(launch(SplashActivity::class.java), "SplashActivity")
        val onboarding = launch(OnboardingActivity::class.java, nextStarted())
        save(onboarding, "OnboardingActivity")
        ViewModelProvider(onboarding)[OnBoardingViewModel::class.java].guestRegister()
        val main = launch(MainActivity::class.java, nextStarted())
        for (tab in listOf("HOME", "INBOX", "DAILY_CONTENT", "LIBRARY", "ACCOUNT")) {
            showTab(main, tab)
            save(main, "MainActivity-$tab")
        }
    }

    /** Lets the stand-in server's answers arrive and the screen draw, then writes its PNG and view tree. */
    private fun save(activity: Activity, name: String) {
        // 30 turns give 3 s of looper time and at least 600 ms of real time for answers to arrive.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The two-digit step keeps files in run order: 00-SplashActivity, 01-OnboardingActivity,
        // 02-MainActivity-HOME.
        val base = File(out, "%02d-%s".format(step++, name))
        val decor = activity.window.decorView
        // A window with no size gets no PNG; its view tree is still written.
        if (decor.width > 0 && decor.height > 0) {
            val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bmp))
            File(base.path + ".png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        File(base.path + ".txt").writeText(dump(decor, 0))
        println("screen ${base.name}")
    }

    private fun dump(view: View, depth: Int): String {
        // getResourceEntryName throws for an id with no resource entry, which then prints without
        // a name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: ""
        val line = "  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text +
            (if (view.visibility != View.VISIBLE) " (hidden)" else "") + "\n"
        return line + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), depth + 1) } } ?: "")
    }
}
