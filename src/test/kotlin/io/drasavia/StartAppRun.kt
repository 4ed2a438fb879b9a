package io.drasavia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import io.drasavia.stub.StubApiServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: runs the app in Robolectric against the stand-in server, from the
 * launcher through every activity the app starts, and saves each screen under target/screens.
 * The app's classes are named, not imported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlatformStartApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppRun {
    @Test
    fun run() {
        val server = StubApiServer.start(0)
        try {
            val app = RuntimeEnvironment.getApplication()
            // The app's own server setting, read in debug mode as its debug screen does.
            Class.forName("io.drasavia.core.ConfigKt").getMethod("setDebugMode", Boolean::class.java).invoke(null, true)
            val preferences = Class.forName("io.drasavia.preferences.AppPreference").getField("Companion").get(null)
            preferences.javaClass.getMethod("setServerDomain", String::class.java).invoke(preferences, server.baseUrl())
            val out = File("target/screens").apply { mkdirs() }
            var intent: Intent? = Intent().setClassName(app, "io.drasavia.ui.activity.SplashActivity")
            var step = 0
            while (intent != null && step < 6) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<out Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                settle()
                save(activity, File(out, "%02d-%s".format(step, type.simpleName)))
                println("screen $step: ${type.name}")
                intent = shadowOf(app).nextStartedActivity
                step++
            }
        } finally {
            server.stop()
        }
    }

    companion object {
        /** Lets the main looper run posted work and the stand-in server's answers arrive. */
        fun settle(seconds: Int = 3) {
            repeat(seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        fun save(activity: Activity, base: File) {
            val decor = activity.window.decorView
            if (decor.width > 0 && decor.height > 0) {
                val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
                decor.draw(Canvas(bmp))
                File(base.path + ".png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            File(base.path + ".txt").writeText(dump(decor, 0))
        }

        private fun dump(view: View, depth: Int): String {
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: ""
            val line = "  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text +
                (if (view.visibility != View.VISIBLE) " (hidden)" else "") + "\n"
            return line + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), depth + 1) } } ?: "")
        }
    }
}
